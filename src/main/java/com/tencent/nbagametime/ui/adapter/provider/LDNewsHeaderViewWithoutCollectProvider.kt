/*
 * Binds a header item to a title row whose bottom padding depends on the header's column, and
 * reports a fixed click event when the row is tapped. Creation goes through inflateViewHolder and
 * binding through bindHeader, which sets padding, title and listener on every bind.
 */
package com.tencent.nbagametime.ui.adapter.provider

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.function.pvcount.MTAPropty
import com.jalmetec.library.utils.DensityUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.LItem

import me.drakeet.multitype.ItemViewBinder

class LDNewsHeaderViewWithoutCollectProvider : ItemViewBinder<LItem.Header,
        LDNewsHeaderViewWithoutCollectProvider.ViewHolder>() {

    override fun onBindViewHolder(holder: LDNewsHeaderViewWithoutCollectProvider.ViewHolder, item: LItem.Header) {
        bindHeader(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup)
            : LDNewsHeaderViewWithoutCollectProvider.ViewHolder = inflateViewHolder(inflater,parent)


    protected open fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LDNewsHeaderViewWithoutCollectProvider.ViewHolder {
        val view = inflater.inflate(R.layout.item_latest_detail_without_collect_header, parent, false)
        return LDNewsHeaderViewWithoutCollectProvider.ViewHolder(view)
    }



    open protected fun bindHeader(holder: LDNewsHeaderViewWithoutCollectProvider.ViewHolder, data: LItem.Header) {

        val context = holder.itemView.context
        // The current top, left and right padding are read back so that only the bottom is
        // replaced; because the bottom is set to an absolute value, binding the same recycled view
        // again does not add to it.
        val paddingTop = holder.itemView.paddingTop
        val paddingLeft = holder.itemView.paddingLeft
        val paddingRight = holder.itemView.paddingRight

        // Column "videos" gives a 12 dp bottom, and any other column, including null, gives 8 dp,
        // since TextUtils.equals returns false for null against a non-null string.
        if (TextUtils.equals(data.column, "videos")) {
            holder.itemView.setPadding(paddingLeft,paddingTop,paddingRight,DensityUtil.dpToPx(context,12))
        }else{
            holder.itemView.setPadding(paddingLeft,paddingTop,paddingRight,DensityUtil.dpToPx(context,8))
        }

        // If the layout has no view with that id, findViewById yields null and the title is
        // skipped silently.
        holder.getTitleView()?.text = data.title

        holder.itemView.setOnClickListener {
            // The event names are constants with no item data, so taps on any header report the
            // same event.
            MTAPropty.obtain().reportProperties("clickEvent", "subLatest", "headlineNewsClick")
        }
    }

    /**
     * The view is accepted as nullable but asserted with !!, so passing null throws
     * NullPointerException when the holder is built.
     */
    class ViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        private val titleView = view!!.findViewById<TextView>(R.id.tv_latest_detail_header_title)

        fun getTitleView(): TextView? {
            return titleView
        }
    }

}
