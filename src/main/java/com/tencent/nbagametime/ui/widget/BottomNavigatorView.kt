/*
 * Horizontal bottom bar that inflates its tab layout into itself, tags each child with its index
 * and reports taps to one listener by position. setCurrentItem marks exactly the child at that
 * index as selected.
 */
package com.tencent.nbagametime.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.tencent.nbagametime.R

class BottomNavigatorView @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    var mOnBottomNavigatorViewItemClickListener: OnBottomNavigatorViewItemClickListener? =  null

    init {
        orientation = LinearLayoutCompat.HORIZONTAL
        // Passing this as the root attaches the layout's views directly to this bar, so they
        // become its children.
        View.inflate(context, R.layout.layout_home_bottombar, this)
        setBackgroundResource(R.color.colorPrimaryDark)
    }

    /**
     * Runs after this view's own XML inflation, and the children added in init are already present
     * by then.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val count = childCount
        for (i in 0 until count) {
            val view = getChildAt(i)
            // The index stored in the tag is read back on click; for example, the third child has
            // tag 2 and reports onItemClick(2, view).
            view.tag = i
            view.setOnClickListener { view ->
                val position = view.tag.toString().toInt()
                // With no listener set, the tap is ignored.
                mOnBottomNavigatorViewItemClickListener?.onItemClick(position, view)
            }
        }
    }

    fun setOnBottomNavigatorViewItemClickListener(listener: OnBottomNavigatorViewItemClickListener) {
        mOnBottomNavigatorViewItemClickListener = listener
    }

    /**
     * Marks the tab at position as the selected one and the others as not selected.
     */
    fun setCurrentItem(position: Int) {
        for (i in 0 until childCount) {
            // A position outside 0 until childCount leaves every child unselected.
            getChildAt(i).isSelected = i == position
        }
    }

    interface OnBottomNavigatorViewItemClickListener {
        fun onItemClick(position: Int, view: View)
    }

}
