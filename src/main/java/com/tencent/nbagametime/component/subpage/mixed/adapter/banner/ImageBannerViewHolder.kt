/*
 * Holds a text banner page and writes a FeedBean's title into content; for any other item type it
 * changes nothing.
 */
package com.tencent.nbagametime.component.subpage.mixed.adapter.banner

import android.view.View
import android.widget.TextView

import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.component.subpage.mixed.adapter.CommonBannerViewHolder

class ImageBannerViewHolder(view: View) : CommonBannerViewHolder(view) {
    val leading: TextView = view.findViewById(R.id.leading)
    val content: TextView = view.findViewById(R.id.content)

    override fun bindData(data: Any?) {
        if (data is FeedBean) {
            content.text = data.title
        }
    }

}
