/*
 * Binds the image entries of a live report to a RecyclerView row. The first entry in the item's
 * image list sets the view's size before the url is loaded. Small images keep their natural size.
 * Wider ones fill the screen width less 30dp with a matching height. An empty list gives a 16:9
 * box.
 */
package com.tencent.nbagametime.component.live.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import me.drakeet.multitype.ItemViewBinder

/**
 * A LiveBlurbImgItemBinder responsible for binding view with its model.
 * 描述：战报中图片
 */
class LiveBlurbImgItemBinder : ItemViewBinder<LiveBlurbImageItem, LiveBlurbImgItemBinder.ViewHolder>() {
    /**
     * 图片布局的左右内边距
     */
    private var horizontalPadding: Int = 0

    override fun onBindViewHolder(holder: LiveBlurbImgItemBinder.ViewHolder, data: LiveBlurbImageItem) {
        val context = holder.itemView.context

        // Throws if the layout lacks the image view or the view has no layout params.
        val img = holder.img!!
        val params = img.layoutParams!!
        val images = data.imgs
        if (images.isNotEmpty()) {
            val image = images[0]
            val width = image.width
            val height = image.height
            // Widths below 100 are treated as small and left at their own size.
            if (width < 100) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                img.setOptions(11)
            } else {

                params.width = ScreenUtil.getScreenWidth(context) - DensityUtil.dp2px(30)
                // Keeps the aspect ratio: with a 990px target and a 1000x500 image the ratio is
                // 2.0 and the height is 495. A height of 0 makes the ratio infinite and the result
                // 0.
                params.height = (params.width / (width * 1.0 / height)).toInt()
                img.setOptions(1)
                //限制图片的加载大小
                img.options.setMaxSize(params.width, params.height)
            }
        } else {
            // With no image sizes known a 16:9 box is used, so 990px wide gives a height of 556
            // after truncation.
            params.width = ScreenUtil.getScreenWidth(context) - DensityUtil.dp2px(30)
            params.height = (params.width * 9f / 16f).toInt()
        }



        holder.setImageDes(data.title)
        img.options.setErrorImage(R.drawable.default_pic_video_live)
        img.options.setLoadingImage(R.drawable.default_pic_video_live)
        // Assigning the params back makes the view request a new layout with the sizes set above.
        img.layoutParams = params
        img.options.setDecodeGifImage(true)
        img.displayImage(data.url0)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_latest_detail_image, parent, false)
        view.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image_content: TextView = itemView.findViewById(R.id.image_content)
        var img: NBAImageView? = itemView.findViewById(R.id.iv_latest_detail_img)

        /**
         * The text passed in is not shown, and the caption view is hidden on every bind.
         */
        fun setImageDes(des : String){
                image_content.visibility=View.GONE
        }
    }

}
