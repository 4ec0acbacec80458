/*
 * Makes an AppBarLayout's own touch dragging and nested scrolling depend on one flag. Both are
 * accepted only while blocked is true; otherwise the app bar ignores drags and scrolls coming from
 * its content.
 */
package com.tencent.nbagametime.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class BlockableAppBarLayoutBehavior constructor(
    context: Context, attrs: AttributeSet
) : AppBarLayout.Behavior(context, attrs) {

    private var blocked = false

    override fun onTouchEvent(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        ev: MotionEvent
    ): Boolean {
        return handleTouch(parent, child, ev)
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout, child: AppBarLayout,
        directTargetChild: View, target: View,
        nestedScrollAxes: Int, type: Int
    ): Boolean {
        // Returning false makes CoordinatorLayout skip this behavior for the whole nested scroll.
        return blocked
    }

    fun handleTouch(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
        // Short-circuits, so while blocked is false super is never called and the touch is not
        // consumed.
        return blocked && super.onTouchEvent(parent, child, ev)
    }

}
