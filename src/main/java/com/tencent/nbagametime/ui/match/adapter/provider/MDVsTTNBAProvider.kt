/*
 * Binds the TTNBA row, whose action text depends on login state. onCreateViewHolder inflates the
 * row, and onBindViewHolder asks LoginManager on every bind to choose the label. The item's own
 * data is not read, and both content texts keep their layout values.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.klibrary.ext.bind
import com.tencent.nbagametime.R
import com.tencent.nbagametime.manager.login.LoginManager
import com.tencent.nbagametime.model.MDVsTTNBA

import me.drakeet.multitype.ItemViewBinder

class MDVsTTNBAProvider : ItemViewBinder<MDVsTTNBA, MDVsTTNBAProvider.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: MDVsTTNBA) {

        val loginManager = LoginManager.getInstance(holder.itemView.context)

        // Login state is checked only at bind time, so the label changes only when the row is
        // bound again after a login or logout.
        if (loginManager.isNbaLogin) {
            holder.mTvLogin.setText(R.string.vs_ttnba_begin_game)
        } else {
            holder.mTvLogin.setText(R.string.vs_ttnba_login)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_match_detail_vs_ttnba, parent, false)
        return ViewHolder(itemView)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val mContent1: TextView by bind(R.id.tv_vs_ttnba_content1)
        val mContent2: TextView by bind(R.id.tv_vs_ttnba_content2)
        val mTvLogin: TextView by bind(R.id.tv_vs_ttnba_click)

    }
}
