/*
 * Builds a bottom share sheet once, in onCreate. It decodes the optional Base64 poster into the
 * preview image, turns ShareEventHandle.SHARE_NAMES into ShareBean cells and lays them out in a
 * five-column grid, with ShareProvider sizing each cell to a fifth of the grid's inner width.
 * Whether the last share type is offered depends on poster being non-empty, and a trailing poster
 * entry spans a whole row. A tap closes the dialog and passes its ShareType to the listener set
 * through setShareItemClickListener.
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

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.midavel.base.base.BaseRvAdapter
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.share.ShareEventHandle
import com.tencent.nbagametime.share.ShareType

import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Items

class NbaNewShareDialog(private val mContext: Context) : Dialog(mContext, R.style.BottomDialog) {

    private var mGrid: RecyclerView? = null
    private var mCancelBtn: TextView? = null
    private var imageView: ImageView? = null

    private var shareItemClickListener: OnShareItemClickListener? = null

    /**
     * Only read in onCreate, which runs once per dialog, so set it before the first show; null and
     * empty both mean no poster.
     */
    var poster: String? = "";

    /**=============================================================================================
    [方法区]
    =============================================================================================*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_share_dialog)
        mGrid = findViewById(R.id.new_grid_item)
        mCancelBtn = findViewById(R.id.new_btn_cancel)
        imageView = findViewById(R.id.imageView)
        // If no bitmap comes back, the layout's own image stays.
        val bitmap = poster?.let { Base64ToImage.convertBase64ToBitmap(it) }
        if (bitmap!=null){
            imageView?.setImageBitmap(bitmap)
        }

        mCancelBtn?.setOnClickListener { dismiss() }

        val items = Items()
        val share_names: MutableList<ShareType> = ShareEventHandle.SHARE_NAMES.toMutableList()

          //有海报时显示全部分享项，没有海报时不显示最后一项

         var shardeCount:Int ;
            // Example: with six share types, a non-empty poster gives six cells and no poster
            // gives five, dropping the last SHARE_NAMES entry; an empty list without a poster
            // gives 0 until -1, which is an empty range, so no cells are added.
            if (poster!=null && poster!!.isNotEmpty()){
                shardeCount = share_names.size;
            }else{
                shardeCount =share_names.size-1;
            }

        for (i in 0 until shardeCount) {
            val bean = ShareBean()
            val shareType = share_names[i]
            bean.icon = shareType.icon
            bean.type = shareType
            items.add(bean)
        }

        // The width lambda is read at bind time, once the grid has been measured.
        val adapter = BaseRvAdapter(items).apply {
            register(
                ShareBean::class.java,
                ShareProvider { mGrid?.run { measuredWidth - paddingEnd - paddingStart } ?: 0 })
        }

        /*
        * grid布局管理器
        * 每行5个，海报项占满一行
        * */
        val layoutManager = GridLayoutManager(context, 5).apply {
            // Positions match share_names because cells are built from it in order; returning 5
            // fills a whole row, so a last entry of ShareType.poster sits on a row of its own.
            this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    if (position==share_names.size-1 && share_names[position]==ShareType.poster){
                        return 5
                    }
                    return 1
                }
            }

        }

        mGrid?.let { it.layoutManager = layoutManager }
        mGrid?.adapter = adapter

        window?.let { window ->
            val params = window.attributes
            params.apply {
                height = WindowManager.LayoutParams.WRAP_CONTENT
                width = ScreenUtil.getScreenWidth(mContext)
                gravity = Gravity.BOTTOM
            }
            window.attributes = params
        }

        // Returns to the first cell every time the dialog is shown.
        this.setOnShowListener {
            (mGrid?.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(0, 0)
        }

    }

    /**
     * Set this before any tap, because the click handler dereferences it with !!.
     */
    fun setShareItemClickListener(shareItemClickListener: OnShareItemClickListener?) {
        this.shareItemClickListener = shareItemClickListener
    }

    /**=============================================================================================
    [子类区]
    =============================================================================================*/
    class ShareBean {
        var icon: Int = 0
        /**
         * Read with !! when binding, so each bean needs a type.
         */
        var type: ShareType? = null
    }

    class ViewHolder(convertView: View) :
        RecyclerView.ViewHolder(convertView) {
        var icon: ImageView = convertView.findViewById(R.id.iv_platform)
        var name: TextView = convertView.findViewById(R.id.tv_platform)

    }

    private inner class ShareProvider constructor(val parentSpaceW: () -> Int) :
        ItemViewBinder<ShareBean, ViewHolder>() {

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            val root =
                inflater.inflate(
                    R.layout.layout_new_item_share_dialog,
                    parent,
                    false
                )

            return ViewHolder(root)
        }

        override fun onBindViewHolder(holder: ViewHolder, item: ShareBean) {
            val parentSpace = parentSpaceW.invoke()
            // Example: a 1080 px grid with 20 px padding on each side gives 1040, so each cell is
            // 208 px wide; a result of 0, as before layout, keeps the item layout's width.
            if (parentSpace > 0) {
                holder.itemView.layoutParams.width = parentSpace / 5
            }
            holder.icon.setImageResource(item.icon)
            holder.name.text = item.type!!.valueStr
            holder.icon.tag = getPosition(holder)
            holder.icon.visibility = View.VISIBLE
            holder.name.visibility = View.VISIBLE
            // The dialog is dismissed before the callback runs.
            holder.itemView.setOnClickListener {
                dismiss()
                shareItemClickListener!!.onShareItemClick(item.type)
            }
        }
    }
}
