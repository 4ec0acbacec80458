/*
 * ViewHolder whose activation fires onExposure only when at least half of exposureView is visible,
 * as judged by isCanExposeInRecyclerView. The active state is a nullable Boolean that stays null
 * until it is first set.
 */
package com.midavel.base.baseui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.interfaces.ActiveAble
import com.midavel.base.utils.isCanExposeInRecyclerView

abstract class ActiveAbleViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), ActiveAble {
    private var isCurrentActive: Boolean? = null

    override fun isCurrentActive(): Boolean? {
        return isCurrentActive
    }

    override fun setCurrentActive(value: Boolean?) {
        this.isCurrentActive = value
    }

    /**
     * Override to measure exposure on a child view instead of the whole item.
     */
    open val exposureView: View
        get() = itemView

    override fun onActive() {
        if (canActive()) {
            onExposure?.invoke()
        }
    }

    override fun inActive() {

    }

    abstract var onExposure: (()-> Unit)?

    open fun perCentActive(percent: Float): Boolean {
        // A view without a parent is detached, so it never counts as exposed.
        return if (exposureView.parent != null) exposureView.isCanExposeInRecyclerView(percent) else false
    }

    override fun canActive(): Boolean {
        return perCentActive(0.5f)
    }
}
