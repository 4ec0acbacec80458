/*
 * Carries a position alongside the DaPianTypeRes it goes with, both set by the constructor.
 */
package com.tencent.nbagametime.model.event;

import com.tencent.nbagametime.model.DaPianTypeRes;

public class EventDPPopClick {
    public int position;
    public DaPianTypeRes mDaPianTypeRes;

    public EventDPPopClick(int position, DaPianTypeRes mDaPianTypeRes) {
        this.position = position;
        this.mDaPianTypeRes = mDaPianTypeRes;
    }
}
