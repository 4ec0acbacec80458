/*
 * Shows user message items in a list: content, push time, a video marker and an unread dot. Taps
 * on the row and on a delete area go to an optional listener. Views are looked up through
 * ButterKnife when each ViewHolder is built. ViewHolder_ViewBinding holds the same id-to-field
 * lookups, plus an unbind that nulls them. Read state comes from a per-message boolean in Prefs,
 * so the dot reflects whatever was last stored under that message's id.
 */
package com.tencent.nbagametime.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.UiThread
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.UserMessageData
import kotlin.jvm.JvmField
import me.drakeet.multitype.ItemViewBinder

class MsgProvider(private val listener: OnItemClickListener?) :
    ItemViewBinder<UserMessageData.MsgItem, MsgProvider.ViewHolder>() {
    protected override fun onBindViewHolder(
        viewHolder: ViewHolder,
        msg: UserMessageData.MsgItem
    ) {
        viewHolder.mLinearLayout?.setOnClickListener {
            // With a null listener the click is ignored.
            listener?.clicked(msg)
        }

        viewHolder.mDelete?.setOnClickListener {
            // Uses the layout position read at tap time, not at bind time, so the index reflects
            // the row's current place after earlier rows were removed.
            listener?.deleteMsg(viewHolder.getLayoutPosition())
        }
        // Throws if the content view was not bound; the other views are updated through safe calls
        // and skipped when null.
        viewHolder.mTvContent!!.text = msg.content
        // The key is the prefix plus the message id, so id 42 reads pref_msg_readed42; a missing
        // key counts as unread and shows the dot.
        if (Prefs.getInstance(Utils.getContext())
                .getBoolean("pref_msg_readed" + msg.id, false)
        ) {
            // INVISIBLE keeps the dot's space, so the content does not shift between read and
            // unread rows.
            viewHolder.mImgDot?.visibility =
                View.INVISIBLE
        } else {
            viewHolder.mImgDot?.visibility =
                View.VISIBLE
        }
        viewHolder.mImgVideo?.visibility =
            if (msg.isVideo) View.VISIBLE else View.INVISIBLE
        viewHolder.mTvTime?.text = msg.pushTime
    }

    public override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.item_msg, parent, false
            )
        )
    }

    class ViewHolder(view: View?) :
        RecyclerView.ViewHolder(view!!) {
        @BindView(R.id.img_video)
        @JvmField
        var mImgVideo: ImageView? = null

        @BindView(R.id.img_dot)
        @JvmField
        var mImgDot: ImageView? = null

        @BindView(R.id.tv_content)
        @JvmField
        var mTvContent: TextView? = null

        @BindView(R.id.tv_time)
        @JvmField
        var mTvTime: TextView? = null

        @BindView(R.id.main)
        @JvmField
        var mLinearLayout: LinearLayout? = null

        @BindView(R.id.ll_msg_delete)
        @JvmField
        var mDelete: LinearLayout? = null

        init {
            ButterKnife.bind(this, view!!)
        }
    }

    interface OnItemClickListener {
        fun clicked(msg: UserMessageData.MsgItem?)
        fun deleteMsg(position: Int)
    }

    class ViewHolder_ViewBinding
    @UiThread constructor(
        target: ViewHolder, view: View
    ) :
        Unbinder {
        private var target: ViewHolder? = target

        // A second call finds target null and throws, so each binding can be cleared only once.
        override fun unbind() {
            val target = target
                ?: throw IllegalStateException("Bindings already cleared.")
            this.target = null
            target.mImgVideo = null
            target.mImgDot = null
            target.mTvContent = null
            target.mTvTime = null
            target.mLinearLayout = null
            target.mDelete = null
        }

        init {
            // Each lookup requires a view under that id with the given type; the quoted name only
            // labels the error.
            target.mImgVideo = butterknife.internal.Utils.findRequiredViewAsType(
                view, R.id.img_video,
                "field 'mImgVideo'", ImageView::class.java
            )
            target.mImgDot = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.img_dot, "field 'mImgDot'", ImageView::class.java)
            target.mTvContent = butterknife.internal.Utils.findRequiredViewAsType(
                view, R.id.tv_content, "field 'mTvContent'", TextView::class.java
            )
            target.mTvTime = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'mTvTime'", TextView::class.java)
            target.mLinearLayout = butterknife.internal.Utils.findRequiredViewAsType(
                view, R.id.main, "field 'mLinearLayout'",
                LinearLayout::class.java
            )
            target.mDelete = butterknife.internal.Utils.findRequiredViewAsType(
                view, R.id.ll_msg_delete, "field 'mDelete'",
                LinearLayout::class.java
            )
        }
    }
}
