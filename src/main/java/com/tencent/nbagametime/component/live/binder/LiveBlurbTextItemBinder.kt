/*
 * Binds text entries to a RecyclerView row. When the entry has no attributes the content is set as
 * plain text; otherwise FacesUtil.getLDNews builds it from the content and the attribute map. Link
 * taps are enabled, and the font size is then taken from a stored preference.
 */
package com.tencent.nbagametime.component.live.binder

import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.library.utils.Prefs
import com.tencent.nbagametime.R
import com.tencent.nbagametime.utils.FacesUtil
import me.drakeet.multitype.ItemViewBinder

/**
 * A LiveBlurbTextItemBinder responsible for binding view with its model.
 * 文字
 */
class LiveBlurbTextItemBinder : ItemViewBinder<LiveBlurbTextContent, LiveBlurbTextItemBinder.ViewHolder>() {

    /**
     * When false, the preference is skipped and 16sp is used.
     */
    private var isFontSizeChange=true

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_latest_detail_text, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, data: LiveBlurbTextContent) {
        val context = holder.itemView.context
        val text = holder.text!!

        // Needed so that clickable spans in the text react to taps.
        text.movementMethod = LinkMovementMethod.getInstance()
        if (data.attr.isEmpty()) {
            text.text = data.info
        } else {
            text.text = FacesUtil.getLDNews(context, data.info, data.attr)
        }

        val value = if (isFontSizeChange) {
            // A stored value of -1 gives 12sp and 1 gives 24sp. Any other value gives 16sp,
            // including the default 0 when nothing is stored.
            when (Prefs.with(context).getInt("key_textsize", 0)) {
                -1 -> 12F
                1 -> 24f
                else -> {
                    16F
                }
            }
        } else {
            16F
        }
        //更新字体大小

        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView? = itemView.findViewById(R.id.tv_latest_detail_text)
    }
}
