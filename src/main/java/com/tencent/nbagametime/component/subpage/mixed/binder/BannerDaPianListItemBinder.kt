/*
 * Draws one entry of the horizontal strip: a thumbnail, an update label and a title, plus a left
 * spacer shown only before the first entry. Clicks go to the shared itemEventListener as a
 * PageNewHomeItemClickEvent tagged DPBannerItemArea.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.PageNewHomeItemClickEvent
import com.tencent.nbagametime.nba.dataviewmodel.dapian.DapianItemViewModel
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.binder.ItemClickArea

class BannerDaPianListItemBinder : BaseItemViewBinder<DapianItemViewModel,BannerDaPianListItemBinder.ViewHolder>() {

    private lateinit var context: Context
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_latest_dapianitem, parent, false);
        context = itemView.context
        return ViewHolder(itemView);
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DapianItemViewModel) {
        // A new throttled listener is set on every bind so the click carries this bind's item. The
        // position is read through getPosition(holder) when the click happens, not at bind time.
        holder.itemView.setOnClickListener(object : ThrottleFirstClickListener(){
            override fun onThrottleClick(v: View) {
                val event = PageNewHomeItemClickEvent(getPosition(holder), item, ItemClickArea.DPBannerItemArea)
                itemEventListener?.onClick(event)
            }
        })
        holder.bindData(item);
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgLogo: NBAImageView = itemView.findViewById(R.id.imgLogo);
        var tv_flag: TextView?= itemView.findViewById(R.id.tv_flag);
        var title: TextView? = itemView.findViewById(R.id.title);
        var mSpaceLeft: Space? = itemView.findViewById(R.id.mSpaceLeft)
        var mSpaceRight: Space? = itemView.findViewById(R.id.mSpaceRight)

        fun bindData(item: DapianItemViewModel) {
            imgLogo.setOptions(11)
            imgLogo.displayImage(item.thumbnail2x)
            tv_flag?.text = item.episodeUpdated
            title!!.text = item.title
            // Only the entry at adapter position 0 shows the left spacer, giving the strip a
            // leading gap. All later entries set it to GONE so it takes no width.
            if (adapterPosition == 0){
                mSpaceLeft!!.visibility=View.VISIBLE
            }else{
                mSpaceLeft!!.visibility=View.GONE
            }
        }


    }
}
