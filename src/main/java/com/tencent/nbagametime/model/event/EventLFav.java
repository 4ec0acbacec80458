package com.tencent.nbagametime.model.event;

public class EventLFav {
    public long favNum;

    /**
     * favNum is a long, so values beyond the int range still fit.
     */
    public EventLFav(long favNum) {
        this.favNum = favNum;
    }
}
