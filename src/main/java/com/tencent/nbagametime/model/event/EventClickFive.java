/*
 * Carries one GroupData, stored as given by the constructor.
 */
package com.tencent.nbagametime.model.event;

import com.tencent.nbagametime.model.GroupData;

public class EventClickFive {
    public GroupData data;

    public EventClickFive(GroupData data) {
        this.data = data;
    }
}
