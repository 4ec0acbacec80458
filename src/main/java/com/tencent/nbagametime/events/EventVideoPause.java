/*
 * Event carrying isNeedPause, copied from the constructor's isPause argument.
 */
package com.tencent.nbagametime.events;

public class EventVideoPause {

    public boolean isNeedPause;

    public EventVideoPause(boolean isPause) {
        isNeedPause = isPause;
    }

}
