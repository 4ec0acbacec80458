package com.tencent.nbagametime.model.beans;

public class MatchParentStateEvent {
    public boolean isStop;

    /**
     * The parent's stop state, stored exactly as the sender passed it.
     */
    public MatchParentStateEvent(boolean isStop) {
        this.isStop = isStop;
    }
}
