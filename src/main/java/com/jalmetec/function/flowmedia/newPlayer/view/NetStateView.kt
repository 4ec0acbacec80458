/*
 * A full-size overlay inflated from a layout holding one button. addToConstraintLayout detaches it
 * from any current parent, pins it to all four edges of the given container and wires the button
 * to the callback. removeFromParent clears that listener and detaches it again, so the view can be
 * shown and hidden repeatedly.
 */
package com.jalmetec.function.flowmedia.newPlayer.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalmetec.function.R

class NetStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val userThisNet: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_net_state, this, true)
        userThisNet = view.findViewById(R.id.btnUse4G)
    }

    fun addToConstraintLayout(container: ConstraintLayout, onClick: () -> Unit) {
        (parent as? ViewGroup)?.removeView(this)
        id = R.id.player_net_state

        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID

        container.addView(this, params)

        userThisNet.setOnClickListener { onClick() }
    }

    fun removeFromParent() {
        userThisNet.setOnClickListener(null)
        (parent as? ViewGroup)?.removeView(this)
    }
}
