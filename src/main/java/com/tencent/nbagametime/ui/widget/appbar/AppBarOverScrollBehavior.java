package com.tencent.nbagametime.ui.widget.appbar;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayoutSpringBehavior;

/**
 * The app bar behaviour of the legacy "me" page's layout (in no file of the first commit; written
 * from its caller, MyCenterFragmentV54, which reads it from the bar's layout params and sets the
 * spring callbacks on it): the spring behaviour, set from the layout.
 */
public class AppBarOverScrollBehavior extends AppBarLayoutSpringBehavior {

    public AppBarOverScrollBehavior() {
    }

    public AppBarOverScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
