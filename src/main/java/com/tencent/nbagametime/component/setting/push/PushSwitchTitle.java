package com.tencent.nbagametime.component.setting.push;

/**
 * A section header ("联盟通知", "球队通知") in the push switch list.
 */
public class PushSwitchTitle {
    private final String title;

    public PushSwitchTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
