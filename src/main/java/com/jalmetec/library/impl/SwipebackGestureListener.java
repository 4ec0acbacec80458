package com.jalmetec.library.impl;

/** The swipe-back gesture listener of {@link com.midavel.base.interfaces.SwipebackGestureListener}, under the older screens' callback name. */
public abstract class SwipebackGestureListener extends com.midavel.base.interfaces.SwipebackGestureListener {
    public abstract void onSwipeBackGesture();

    @Override
    public final void onSwipeLeft() {
        onSwipeBackGesture();
    }
}
