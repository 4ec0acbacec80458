/*
 * Event for a clicked match item, carrying its GameInfo and a type string.
 */
package com.tencent.nbagametime.events;

import com.midavel.nbasdk.bean.GameInfo;

public class EventMatchItemClick {

    public GameInfo gameInfo;
    public String type;

    public EventMatchItemClick(GameInfo item, String type) {
        this.gameInfo = item;
        this.type = type;
    }
}
