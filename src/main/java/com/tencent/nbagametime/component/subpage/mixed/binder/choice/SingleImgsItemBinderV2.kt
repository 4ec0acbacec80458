/*
 * Shows the first image of an Object as a single picture. The view is sized to a landscape or
 * portrait box from the image's reported width and height. The picture is loaded through Glide
 * with ShipAuthKeyGlideUrl, using a matching default drawable as placeholder and error image. A
 * tap passes the image URL and scale-up animation options to the onImageClick callback.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.choice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.midavel.apiservice.bean.home.Object
import com.midavel.base.utils.dp
import com.jalmetec.klibrary.widget.imageview.ShipAuthKeyGlideUrl
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

class SingleImgsItemBinderV2(
    private val onImageClick: (String, ActivityOptionsCompat) -> Unit
) :
    BaseItemViewBinder<Object, SingleImgsItemBinderV2.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.layout_section_imgs_item_v2, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Object) {
        holder.bindData(item)
        holder.image.setOnClickListener {
            // The URL falls back to an empty string when there is no first image. The scale-up
            // animation starts from a rectangle half the view's width and height, placed at its
            // centre.
            onImageClick(
                item.imgs?.getOrNull(0)?.url ?: "",
                ActivityOptionsCompat.makeScaleUpAnimation(
                    holder.image,
                    holder.image.width / 2,
                    holder.image.height / 2,
                    holder.image.width / 2,
                    holder.image.height / 2
                )
            )
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val image: ImageView = itemView.findViewById(R.id.image)

        fun bindData(img: Object) {

            val layoutParams = image.layoutParams

            val w = img.imgs?.getOrNull(0)?.width ?: 0
            val h = img.imgs?.getOrNull(0)?.height ?: 0

            // Landscape or square images get a 217x160 dp box and portrait ones 217x289 dp. For
            // example, 1920x1080 is landscape and 1080x1920 is portrait; missing sizes count as
            // 0x0 and take the landscape box.
            val defaultImgRes: Int =
                if (w >= h) {
                    layoutParams.width = 217.dp
                    layoutParams.height = 160.dp
                    R.drawable.default_home_pic_217_160
                } else {
                    layoutParams.height = 289.dp
                    layoutParams.width = 217.dp
                    R.drawable.default_home_pic_217_289
                }

            image.layoutParams = layoutParams

            val imgUrl = img.imgs?.getOrNull(0)?.url
            if (imgUrl.isNullOrEmpty()) {
                // Clearing cancels any load still pending for this recycled view, so an older
                // image cannot replace the default drawable afterwards.
                Glide.with(itemView.context).clear(image)
                image.setImageResource(defaultImgRes)
            } else {
                // The same default drawable serves as placeholder and error image, so the box
                // never shows empty while loading or after a failed load.
                Glide.with(itemView.context)
                    .load(
                        ShipAuthKeyGlideUrl(
                            img.imgs?.getOrNull(0)?.url ?: ""
                        )
                    )
                    .placeholder(defaultImgRes)
                    .error(defaultImgRes)
                    .into(image)
            }
        }

    }
}
