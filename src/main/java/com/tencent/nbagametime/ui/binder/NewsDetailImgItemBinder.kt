/*
 * Binds one image entry of a news detail list. The image is sized to the screen width minus 30dp,
 * loaded from url0 with a placeholder and GIF decoding, and captioned with the title. A throttled
 * tap passes the URL and a scale-up transition to the supplied callback. Portrait entries also get
 * a toggle button, which flips the entry's isExpanded flag and reruns the same sizing routine. The
 * expanded state is kept on the data item, not the view, so a recycled holder shows it correctly
 * when bound again.
 */
package com.tencent.nbagametime.ui.binder

import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem

import me.drakeet.multitype.ItemViewBinder

class NewsDetailImgItemBinder(
    val onImageClick: ((imgUrl: String, options: ActivityOptionsCompat) -> Unit)
) :
    ItemViewBinder<NewsDetailItem.ImageContent, NewsDetailImgItemBinder.ViewHolder>() {

    private var horizontalPadding = 0

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_latest_detail_image, parent, false)
        root.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, data: NewsDetailItem.ImageContent) {
        val context = holder.itemView.context
        // The available width, for example 1080px minus dp2px(30) (90px at 3x density) gives
        // 990px. Only the first element of imgs drives sizing, and an empty list gives 0 for both
        // dimensions.
        val screenWidth = ScreenUtil.getScreenWidth(context) - DensityUtil.dp2px(30)
        val imageWidth = if (data.imgs.isNotEmpty()) data.imgs[0].width else 0
        val imageHeight = if (data.imgs.isNotEmpty()) data.imgs[0].height else 0

        // 统一更新图片显示
        updateImageDisplay(holder, data, screenWidth, imageWidth, imageHeight)

        // The caption is hidden entirely when the title is empty, so no blank gap is left.
        holder.setImageDes(data.title)
        // The options are set before displayImage so that this load uses the placeholder and error
        // images.
        holder.img.options.setErrorImage(R.drawable.default_pic_video_live)
        holder.img.options.setLoadingImage(R.drawable.default_pic_video_live)
        holder.img.options.setDecodeGifImage(true)
        holder.img.displayImage(data.url0)

        holder.itemView.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                // The new screen scales up from a rectangle anchored at the image centre, half the
                // image's width and height.
                val imgOptions = ActivityOptionsCompat.makeScaleUpAnimation(
                    holder.img,
                    holder.img.width / 2,
                    holder.img.height / 2,
                    holder.img.width / 2,
                    holder.img.height / 2
                )
                // This is the same URL loaded into the view above.
                onImageClick(data.url0, imgOptions)
            }
        })

        // 展开/折叠按钮逻辑
        holder.toggleButton.setOnClickListener {
            // The flag is stored on the data item so a later rebind reads the state the user
            // chose.
            data.isExpanded = !data.isExpanded
            // This reuses the width and dimensions captured when the holder was bound rather than
            // recomputing them.
            updateImageDisplay(holder, data, screenWidth, imageWidth, imageHeight)
        }
    }


    /**
     *
     * @param holder ViewHolder 视图持有者，包含需要更新的视图组件
     * @param data 图片内容数据，包含展开状态和显示模式
     * @param screenWidth 屏幕宽度（像素），用于计算图片显示尺寸
     * @param imageWidth 原始图片宽度（像素），用于比例计算
     * @param imageHeight 原始图片高度（像素），用于比例计算
     */
    private fun updateImageDisplay(
        holder: ViewHolder,
        data: NewsDetailItem.ImageContent,
        screenWidth: Int,
        imageWidth: Int,
        imageHeight: Int
    ) {
        // The existing params object is edited in place and reassigned at the end, which is what
        // makes the view lay out again.
        val imgLayoutParams = holder.img.layoutParams
        if (data.isPortrait) {
            holder.toggleButton.visibility = View.VISIBLE
            if (data.isExpanded) {
                imgLayoutParams.width = screenWidth
                // Full height keeps the aspect ratio, for example a 1000x2000 image at width 990
                // becomes 1980px tall.
                imgLayoutParams.height =
                    (screenWidth.toFloat() * imageHeight / imageWidth).toInt()
                holder.img.scaleType = ImageView.ScaleType.FIT_CENTER
                holder.toggleButton.text = "收起"
            } else {
                // 折叠时显示为正方形，按宽度缩放图片并从顶部开始显示
                imgLayoutParams.width = screenWidth
                imgLayoutParams.height = screenWidth
                // MATRIX is required for the imageMatrix set below to take effect.
                holder.img.scaleType = ImageView.ScaleType.MATRIX
                // This is deferred to a later frame. If the drawable is still absent or has no
                // intrinsic size, no matrix is applied.
                holder.img.post {
                    val matrix = Matrix()
                    val srcWidth = holder.img.drawable?.intrinsicWidth ?: 0
                    val srcHeight = holder.img.drawable?.intrinsicHeight ?: 0
                    if (srcWidth > 0 && srcHeight > 0) {
                        // Scaling by width only means the top of the image fills the square and
                        // the rest is clipped. For example, a 500x1000 drawable scales by 1.98 to
                        // 990x1980, and only the top 990px are visible.
                        val scale = screenWidth.toFloat() / srcWidth
                        matrix.setScale(scale, scale)
                        matrix.postTranslate(0f, 0f)
                        holder.img.imageMatrix = matrix
                    }
                }
                holder.toggleButton.text = "展开"
            }
        } else {
            // 横图固定按比例展示
            holder.toggleButton.visibility = View.GONE
            imgLayoutParams.width = screenWidth
            // For example, a 1600x900 image at width 990 becomes 556px tall. An unknown width (0)
            // falls back to WRAP_CONTENT.
            imgLayoutParams.height = if (imageWidth > 0) (screenWidth.toFloat() * imageHeight / imageWidth).toInt() else ViewGroup.LayoutParams.WRAP_CONTENT
            holder.img.scaleType = ImageView.ScaleType.FIT_CENTER
        }
        holder.img.layoutParams = imgLayoutParams

    }




    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val img: NBAImageView = itemView.findViewById(R.id.iv_latest_detail_img)
        val imageContent: TextView = itemView.findViewById(R.id.image_content)
        val toggleButton: Button = itemView.findViewById(R.id.btn_toggle)

        /**
         * Shows the caption text, or hides the caption view when the description is empty.
         */
        fun setImageDes(des: String) {
            if (des.isEmpty()) {
                imageContent.visibility = View.GONE
            } else {
                imageContent.visibility = View.VISIBLE
                imageContent.text = des
            }
        }
    }
}
