package com.tencent.nbagametime.model.beans;

public class MatchLoopEvent {
    public boolean isNeedStopLooping;

    /**
     * Single flag stored as given; true means looping should stop.
     */
    public MatchLoopEvent(boolean isNeedStopLooping) {
        this.isNeedStopLooping = isNeedStopLooping;
    }
}
