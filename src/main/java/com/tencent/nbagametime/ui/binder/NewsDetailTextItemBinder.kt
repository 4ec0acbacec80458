/*
 * Binds a plain-text paragraph of a news detail, showing info as-is when attr is empty, or else as
 * the result of FacesUtil.getLDNews. The font size comes from the "key_textsize" preference while
 * isFontSizeChange is true, which is its starting value, and is 16sp otherwise.
 */
package com.tencent.nbagametime.ui.binder

import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.library.utils.Prefs
import com.tencent.nbagametime.R
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem
import com.tencent.nbagametime.utils.FacesUtil

import me.drakeet.multitype.ItemViewBinder

class NewsDetailTextItemBinder :
    ItemViewBinder<NewsDetailItem.TextContent, NewsDetailTextItemBinder.ViewHolder>() {

    private var isFontSizeChange = true
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_latest_detail_text, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, data: NewsDetailItem.TextContent) {
        val context = holder.itemView.context
        // The movement method is set on every bind, so links in the text built below can be
        // tapped.
        holder.text!!.movementMethod = LinkMovementMethod.getInstance()
        if (data.attr.isEmpty()) {
            holder.text!!.text = data.info
        } else {
            holder.text!!.text = FacesUtil.getLDNews(context, data.info, data.attr)
        }

        // -1: small, 0: medium, 1: big
        val size = if(isFontSizeChange){
            // The preference is read on each bind, so a changed setting takes effect when rows
            // rebind. A missing key reads as 0 and gives 16sp, and a stored 1 gives 24sp.
            when(Prefs.with(context).getInt("key_textsize",0)){
                -1 -> 12F
                0 -> 16F
                1 -> 24F
                else -> 16F
            }
        } else {
            16F
        }
        // The size is set on every bind because a reused holder keeps the size of the paragraph it
        // last showed.
        holder.text!!.setTextSize(TypedValue.COMPLEX_UNIT_SP,size)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView? = itemView.findViewById<View>(R.id.tv_latest_detail_text) as TextView
    }
}
