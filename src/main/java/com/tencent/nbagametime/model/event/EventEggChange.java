/*
 * Pairs EggBean.Data with an isChange flag; the constructor takes data first, the reverse of
 * EventEgg.
 */
package com.tencent.nbagametime.model.event;

import com.tencent.nbagametime.model.EggBean;

public class EventEggChange {
    public EggBean.Data data;
    public boolean isChange;

    public EventEggChange(EggBean.Data data, boolean isChange) {
        this.data = data;
        this.isChange = isChange;
    }
}
