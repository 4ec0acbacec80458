/*
 * Renders one rich-text paragraph of a news detail into a single TextView with tappable links.
 * Each item of richContentList becomes a style through toNbaRichStyle. Items with a non-empty url
 * get link styling and a click handler. The list is then laid over fullRichContent by
 * RichTextUtils.getLinkSpannableStr. A tapped link first reports a text click for page_newsDetail,
 * then opens PayAttentionGuidanceDialog for a player/updater link, or else hands the uri to
 * SectionSchemeRouter.
 */
package com.tencent.nbagametime.ui.binder

import android.net.Uri
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.RichTextUtils
import com.tencent.nbagametime.component.detail.playerpreview.PayAttentionGuidanceDialog
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem
import com.tencent.nbagametime.router.SectionSchemeRouter

import me.drakeet.multitype.ItemViewBinder

class NewsDetailRichTextItemBinder :
    ItemViewBinder<NewsDetailItem.RichContent, NewsDetailRichTextItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_latest_detail_text, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, data: NewsDetailItem.RichContent) {
        val context = holder.itemView.context
        val richList = data.richContentList.map {
            val attr = it.toNbaRichStyle()
            // Items with a null or empty url keep their style unchanged and get no click handler.
            if (!attr?.url.isNullOrEmpty()) {
                attr.style?.linkStyle()
                // The handler captures this bind's context and the item's url, so it acts on the
                // data bound last.
                attr.onClick = {
                    DataTreatingManager.reportEvent(
                        ReportEvent.CustomButtonClickEvent().apply {
                            click_type = "text"
                            current_page = "page_newsDetail"
                        })
                    val uri = Uri.parse(attr.url)
                    if ("player/updater" == (uri.host + uri.path)) {
                        // A missing playerid query parameter is passed as an empty string.
                        PayAttentionGuidanceDialog.show(context, uri.getQueryParameter("playerid") ?: "", "page_newsDetail")
                    } else {
                        SectionSchemeRouter().route(context, uri)
                    }
                }
            }
            attr
        }
        holder.text?.text = RichTextUtils.getLinkSpannableStr(
            context, SpannableString(data.fullRichContent), richList
        )
        // Without LinkMovementMethod the TextView would not pass taps to the link spans in its
        // text.
        holder.text?.movementMethod = LinkMovementMethod.getInstance()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The non-null cast means text is never actually null after construction, despite its
         * nullable type.
         */
        var text: TextView? = itemView.findViewById<View>(R.id.tv_latest_detail_text) as TextView
    }
}
