/*
 * Shows a String item as a fixed empty-message row. The string goes to waterfallFlowHolder
 * together with the holder and is never written into a view.
 */
package com.midavel.video_player_ui.panel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.midavel.account.ui.dialog.BaseItemViewBinder
import com.midavel.video_player_ui.R

class AIChatV4EmptyMsgBinder() :
    BaseItemViewBinder<String, AIChatV4EmptyMsgBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val rootView = inflater.inflate(R.layout.item_ai_chat_v4_empty_normal, parent, false)
        return ViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        // The only work done on bind is this call. The layout's own content stays unchanged.
        waterfallFlowHolder(holder,item)
    }

    /**
     * The holder keeps no view references or item, because bind never touches any views.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    }
}
