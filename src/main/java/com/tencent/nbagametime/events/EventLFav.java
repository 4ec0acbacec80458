/*
 * Event carrying a favourite count as a long.
 */
package com.tencent.nbagametime.events;

public class EventLFav {

    public long favNum;

    public EventLFav(long favNum) {
        this.favNum = favNum;
    }

}
