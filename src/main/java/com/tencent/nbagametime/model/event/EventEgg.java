/*
 * Pairs an isFound flag with EggBean.Data; the constructor stores both as given, null included.
 */
package com.tencent.nbagametime.model.event;

import com.tencent.nbagametime.model.EggBean;

public class EventEgg {
    public boolean isFound ;
    public EggBean.Data data;

    public EventEgg( boolean isFound ,  EggBean.Data data) {
        this.isFound = isFound;
        this.data = data;
    }
}
