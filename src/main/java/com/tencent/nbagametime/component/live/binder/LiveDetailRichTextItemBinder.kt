/*
 * Renders a live blurb rich-text item into one TextView. Each rich segment becomes a style entry.
 * Segments with a URL also get link styling and a click handler, which reports a click event and
 * then either opens the follow dialog for player links or passes the URI to a scheme router.
 * RichTextUtils then applies all the entries to the full text, and LinkMovementMethod lets the
 * clickable parts respond to taps.
 */
package com.tencent.nbagametime.component.live.binder

import android.net.Uri
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.bean.NBARichAttr
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.RichTextUtils
import com.tencent.nbagametime.component.detail.playerpreview.PayAttentionGuidanceDialog
import com.tencent.nbagametime.router.SectionSchemeRouter
import com.tencent.nbagametime.router.protocol.Router
import me.drakeet.multitype.ItemViewBinder

class LiveDetailRichTextItemBinder :
    ItemViewBinder<LiveBlurbRichTextItem, LiveDetailRichTextItemBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_latest_detail_text, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, data: LiveBlurbRichTextItem) {
        val context = holder.itemView.context
        // Every segment is added here in list order, whether or not it has a link.
        val tags = arrayListOf<NBARichAttr>()
        data.richContentList.forEach {
            val nbaRichStyle = it.toNbaRichStyle()
            // Only segments with a non-null, non-empty URL get link styling and a click handler.
            if (!nbaRichStyle.url.isNullOrEmpty()) {
                nbaRichStyle.style?.linkStyle()
                nbaRichStyle.onClick = {
                    DataTreatingManager.reportEvent(ReportEvent.CustomButtonClickEvent().also { event ->
                        event.click_type = "text"
                        event.current_page = "page_newsDetail"
                    })
                    val uri = Uri.parse(nbaRichStyle.url)
                    // Player links open the follow dialog, everything else goes through the scheme router
                    if ("player/updater" == uri.host + uri.path) {
                        // If the query has no playerid, an empty string is passed to the dialog.
                        val playerId = uri.getQueryParameter("playerid") ?: ""
                        PayAttentionGuidanceDialog.show(context, playerId, "page_newsDetail")
                    } else {
                        // A new router is created on each click to handle the non-player URI.
                        val router: Router = SectionSchemeRouter()
                        router.route(context, uri)
                    }
                }
            }
            tags.add(nbaRichStyle)
        }
        val issueText = RichTextUtils.getLinkSpannableStr(
            context,
            SpannableString(data.fullRichContent),
            tags
        )
        holder.text?.text = issueText
        // Without LinkMovementMethod, the TextView does not pass taps to the clickable spans, so
        // the links would not respond.
        holder.text?.movementMethod = LinkMovementMethod.getInstance()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is nullable, and the binder uses safe calls on it, so binding skips the text
         * when the id is not found in the layout.
         */
        var text: TextView? = itemView.findViewById(R.id.tv_latest_detail_text)
    }
}
