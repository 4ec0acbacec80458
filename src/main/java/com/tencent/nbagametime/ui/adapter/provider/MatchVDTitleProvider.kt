/*
 * Binds a match header bean to a row with a title and a subtitle, and hides either text view when
 * its string is empty. The adapter's create call goes through inflateViewHolder. Its bind call
 * goes through bindHeadBean, which leaves all the view work to ViewHolder.bindTitles.
 */
package com.tencent.nbagametime.ui.adapter.provider

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.MatchVDHeadBean

import me.drakeet.multitype.ItemViewBinder

class MatchVDTitleProvider : ItemViewBinder<MatchVDHeadBean, MatchVDTitleProvider.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder
            = inflateViewHolder(inflater, parent)

    protected open fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view: View = inflater.inflate(R.layout.item_match_vd_title, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MatchVDHeadBean) {
        bindHeadBean(holder, item)
    }

    protected open fun bindHeadBean(holder: ViewHolder, item: MatchVDHeadBean) {
        holder.bindTitles(item)
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each view's visibility is set in both branches because holders are recycled, so a view
         * hidden for one item must be shown again for the next. TextUtils.isEmpty treats both null
         * and "" as empty. For example, mainTitle "" with subTitle "Final" hides the title and
         * shows "Final". Text is assigned even to a hidden view.
         */
        fun bindTitles(item: MatchVDHeadBean) {
            if (TextUtils.isEmpty(item.mainTitle)) {
                itemView.findViewById<TextView>(R.id.match_vd_title).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.match_vd_title).visibility = View.VISIBLE
            }
            itemView.findViewById<TextView>(R.id.match_vd_title).text = item.mainTitle

            if (TextUtils.isEmpty(item.subTitle)) {
                itemView.findViewById<TextView>(R.id.match_vd_subtitle).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.match_vd_subtitle).visibility = View.VISIBLE
            }
            itemView.findViewById<TextView>(R.id.match_vd_subtitle).text = item.subTitle
        }
    }

}
