/*
 * CoordinatorLayout behavior that fades its child in as a NestedScrollView sibling rises. The
 * first change records how far the scroll view's top sits below the child's height as the full
 * distance. Each change then sets alpha to 1 minus the current gap divided by that distance. For
 * example, with a distance of 300 and a gap of 150, alpha is 0.5.
 */
package com.tencent.nbagametime.ui.widget.myCentreBehavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

public class HideBehavior extends CoordinatorLayout.Behavior<View> {
    private float distance;
    private Context context;
    public HideBehavior(Context context,AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
    }


    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if (dependency instanceof NestedScrollView) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Captured once, on the first callback while distance is still zero, then kept for the
        // behavior's lifetime.
        if(distance==0){
            distance = dependency.getY() - child.getHeight();
        }
        float currentTop = dependency.getY() - child.getHeight();
        // Once the scroll view's top passes above the child's height, the gap clamps to 0 and the
        // child becomes fully opaque.
        float currentCenter = currentTop < 0 ? 0 : currentTop;
        float percent = currentCenter / distance;
        child.setAlpha(1 - percent);
        return true;
    }
}
