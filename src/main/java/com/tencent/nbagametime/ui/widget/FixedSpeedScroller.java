/*
 * A Scroller whose startScroll calls all run for one duration fixed at construction, whatever
 * duration the caller asks for.
 */
package com.tencent.nbagametime.ui.widget;

import android.content.Context;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller{
    private int scrollDuration;

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // duration is ignored; both overloads pass scrollDuration, so every startScroll lasts the
        // same time.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    protected FixedSpeedScroller(Context context, int scrollDuration){
        super(context);
        this.scrollDuration = scrollDuration;
    }
}
