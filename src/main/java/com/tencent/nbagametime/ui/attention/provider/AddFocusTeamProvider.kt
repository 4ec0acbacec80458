/*
 * Draws the add-team cell in a multitype list and, on tap, opens the team editing screen once
 * login is satisfied. The list's items are handed in beforehand through setItems. On click they
 * are copied into a fresh Items, so the editor gets its own list; if no items were set, the editor
 * gets null. The context must be supplied through the one-argument constructor, because the
 * no-argument one leaves the lateinit context unset and a click would then throw.
 */
package com.tencent.nbagametime.ui.attention.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.manager.login.LoginManager
import com.tencent.nbagametime.ui.attention.model.AttentionAddFocus
import com.tencent.nbagametime.ui.more.me.myfocus.edit.EditFocusTeamActivity
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Items

class AddFocusTeamProvider : ItemViewBinder<AttentionAddFocus, AddFocusTeamProvider.ViewHolder> {
    private var items: Items? = null
    private lateinit var context: Context

    constructor()

    constructor(context: Context) : this() {
        this.context = context
    }

    override fun onBindViewHolder(holder: ViewHolder, item: AttentionAddFocus) {
        bindViewHolder(holder, item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    protected fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val root = inflater
            .inflate(R.layout.item_add_focus_team, parent, false)
        return ViewHolder(root)
    }

    protected fun bindViewHolder(holder: ViewHolder, item: AttentionAddFocus) {
        val params =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Each cell is one fifth of the screen wide; for example, a 1080 px screen gives 216 px.
        // The height wraps its content.
        params.width = ScreenUtil.getScreenWidth(holder.itemView.context) / 5
        holder.itemView.layoutParams = params
        holder.addTeam.setOnClickListener {
            // The editor opens only when requireLogin returns true.
            if (LoginManager.getInstance(context).requireLogin(context)) {
                val currentItems = items
                if (currentItems != null) {
                    // The copy means the editor gets a list separate from the one this provider
                    // holds.
                    val tempItems = Items()
                    tempItems.addAll(currentItems)
                    EditFocusTeamActivity.start(context, tempItems)
                } else {
                    EditFocusTeamActivity.start(
                        context,
                        null
                    )
                }
            }
        }
    }

    fun setItems(items: Items?) {
        this.items = items
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val addTeam: ImageView by bind(R.id.add_focus_team)
    }
}
