/*
 * Immutable event that carries whether the recommend-page setting was turned on (true) or off
 * (false).
 */
package com.tencent.nbagametime.events;

/**
 * 选择了推荐页的设置改变了。有可能是打开，也有可能是关闭。
 */
public final class EventRecommendChange {
    private final boolean enable;

    public EventRecommendChange(boolean enable) {
        this.enable = enable;
    }

    public final boolean getEnable() {
        return enable;
    }
}
