/*
 * Shows a bottom share sheet that lists every entry of ShareEventHandle.SHARE_NAMES in a single
 * horizontally scrolling row. onCreate builds one ShareBean per share type and registers
 * ShareProvider to bind them. Each cell is sized to a fifth of the row's inner width, so five fit
 * on screen and any further ones are reached by scrolling. A tap closes the dialog and passes the
 * ShareType to the listener from setShareItemClickListener, which has to be set before then.
 */
package com.tencent.nbagametime.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.midavel.base.base.BaseRvAdapter
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.share.ShareEventHandle
import com.tencent.nbagametime.share.ShareType

import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Items

class NbaShareDialog(private val mContext: Context) : Dialog(mContext, R.style.BottomDialog) {
    private var mGrid: RecyclerView? = null
    private var mCancelBtn: TextView? = null
    private var shareItemClickListener: OnShareItemClickListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_dialog)
        mGrid = findViewById(R.id.grid_item)
        // The local variable shadows the field and is copied into it on the next line; its id
        // comes from the com.midavel.uniapp R class, not this app's.
        val mCancelBtn: TextView? = findViewById(com.midavel.uniapp.R.id.btn_cancel)
        this.mCancelBtn = mCancelBtn
        mCancelBtn?.setOnClickListener {
            dismiss()
        }
        val items = Items()
        val shareNames: List<ShareType> =
            ShareEventHandle.SHARE_NAMES
        // Items keep SHARE_NAMES order, and unlike NbaNewShareDialog none is dropped.
        for (i in shareNames.indices) {
            val bean = ShareBean()
            val shareType = shareNames[i]
            bean.icon = shareType.icon
            bean.type = shareType
            items.add(bean)
        }
        // The width lambda is evaluated on each bind, after the list has been laid out.
        val adapter = BaseRvAdapter(items).apply {
            register(
                ShareBean::class.java,
                ShareProvider { mGrid?.run { measuredWidth - paddingEnd - paddingStart } ?: 0 })
        }
        val layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        mGrid?.let {
            it.layoutManager = layoutManager
        }
        mGrid?.adapter = adapter

        // Full screen width, bottom gravity, and a height that wraps the content.
        window?.let { window ->
            val params = window.attributes
            params.apply {
                height = WindowManager.LayoutParams.WRAP_CONTENT
                width = ScreenUtil.getScreenWidth(mContext)
                gravity = Gravity.BOTTOM
            }
            window.attributes = params
        }

        // Scrolls back to the first item each time the dialog is shown.
        this.setOnShowListener {
            (mGrid?.layoutManager as?LinearLayoutManager)?.scrollToPositionWithOffset(0,0)
        }
    }

    /**
     * Required before the first tap, since the click handler uses !! on this listener.
     */
    fun setShareItemClickListener(shareItemClickListener: OnShareItemClickListener?) {
        this.shareItemClickListener = shareItemClickListener
    }

    private inner class ShareProvider constructor(val parentSpaceW: () -> Int) :
        ItemViewBinder<ShareBean, ViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            val root: View =
                inflater.inflate(R.layout.item_share_dialog, parent, false)
            return ViewHolder(root)
        }

        override fun onBindViewHolder(holder: ViewHolder, item: ShareBean) {
            val parentSpace = parentSpaceW.invoke()
            // Example: an inner width of 1000 px makes every cell 200 px, so a sixth share type
            // starts off screen; a width of 0 leaves the layout's own width.
            if (parentSpace > 0) {
                holder.itemView.layoutParams.width = parentSpace / 5
            }
            holder.icon.setImageResource(item.icon)
            holder.name.text = item.type!!.valueStr
            holder.icon.tag = getPosition(holder)
            holder.icon.visibility = View.VISIBLE
            holder.name.visibility = View.VISIBLE
            holder.itemView.setOnClickListener {
                dismiss()
                // dismiss() runs first, so the callback sees the dialog already closing.
                shareItemClickListener!!.onShareItemClick(item.type)
            }
        }
    }

    class ShareBean {
        var icon = 0
        var type: ShareType? = null
    }

    class ViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        var icon: ImageView = convertView.findViewById(R.id.iv_platform)
        var name: TextView = convertView.findViewById(R.id.tv_platform)
    }
}
