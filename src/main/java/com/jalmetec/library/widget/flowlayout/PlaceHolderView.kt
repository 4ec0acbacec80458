/*
 * Pairs a placeholder view with its tap targets; by default, the placeholder itself is the only
 * target.
 */
package com.jalmetec.library.widget.flowlayout

import android.view.View

class PlaceHolderView {
    var view: View
    var clickViews: List<View>

    constructor(holderView: View) {
        this.view = holderView
        clickViews = arrayListOf(holderView)
    }

    constructor(holderView: View, canClickView: List<View>) {
        this.view = holderView
        this.clickViews = canClickView
    }
}
