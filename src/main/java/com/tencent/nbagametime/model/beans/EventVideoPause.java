/*
 * Event holding one flag, isNeedPause, set through the constructor.
 */
package com.tencent.nbagametime.model.beans;

public class EventVideoPause {
    public boolean isNeedPause;

    public EventVideoPause(boolean isNeedPause) {
        this.isNeedPause = isNeedPause;
    }
}
