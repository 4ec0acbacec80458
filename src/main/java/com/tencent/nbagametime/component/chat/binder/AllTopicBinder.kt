/*
 * Binds a fixed row whose only behaviour is that tapping anywhere on it calls the callback given
 * to the binder. The bound String is not read.
 */
package com.tencent.nbagametime.component.chat.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.midavel.base.baseui.ActiveAbleViewHolder
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

class AllTopicBinder(private val invoke: () -> Unit) : BaseItemViewBinder<String, AllTopicBinder.ViewHolder>() {
    class ViewHolder(itemView: View, private val invoke: () -> Unit) :
        ActiveAbleViewHolder(itemView) {
        override fun canActive(): Boolean {
            return perCentActive(0.5f)
        }


        init {
            itemView.setOnClickListener {
                invoke.invoke()
            }
        }

        /**
         * An empty handler, so exposure has no effect for this row.
         */
        override var onExposure: (() -> Unit)? = {

        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_ai_chat_topic_all, parent, false)
        return ViewHolder(view, invoke)
    }

    /**
     * Empty because nothing in the row depends on the item.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: String) {
    }
}
