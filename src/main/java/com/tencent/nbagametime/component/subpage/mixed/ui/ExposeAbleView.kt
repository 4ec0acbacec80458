/*
 * FrameLayout that takes part in the ActiveAble contract. onActive and inActive do nothing. The
 * view only stores whatever active flag callers set, and returns it on request.
 */
package com.tencent.nbagametime.component.subpage.mixed.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.midavel.base.interfaces.ActiveAble

class ExposeAbleView : FrameLayout, ActiveAble {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onActive() {
    }

    override fun inActive() {
    }
    /**
     * Null means no caller has set the state yet, as distinct from true or false.
     */
    private var isCurrentActive: Boolean? = null
    override fun isCurrentActive(): Boolean? {
        return isCurrentActive
    }

    override fun setCurrentActive(isCurrentActive: Boolean?) {
        this.isCurrentActive = isCurrentActive
    }
}
