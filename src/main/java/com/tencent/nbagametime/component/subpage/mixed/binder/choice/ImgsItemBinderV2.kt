/*
 * Shows one image of a three-across grid as a square thumbnail. Taps are passed to onImageClick
 * with the image URL and a scale-up transition. Each holder fixes its size once, in init, from the
 * screen width. bindData loads the URL through ShipAuthKeyGlideUrl, or clears the view when there
 * is no URL.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.choice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.midavel.apiservice.bean.home.Imgs
import com.midavel.base.device.ScreenUtil
import com.midavel.base.utils.dp
import com.jalmetec.klibrary.widget.imageview.ShipAuthKeyGlideUrl
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

class ImgsItemBinderV2(
        private val onImageClick: ((url: String, options: ActivityOptionsCompat) -> Unit)
) : BaseItemViewBinder<Imgs, ImgsItemBinderV2.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_section_imgs_item_v2, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Imgs) {
        holder.bindData(item)
        // The click listener is replaced on every bind, so it always refers to the item bound
        // last.
        holder.image.setOnClickListener {
            // The scale-up starts from a rectangle half the image's size whose top-left corner is
            // at the image's centre.
            val options = ActivityOptionsCompat.makeScaleUpAnimation(
                    holder.image,
                    holder.image.width / 2, holder.image.height / 2,
                    holder.image.width / 2, holder.image.height / 2)
            // A null URL is passed on as an empty string.
            onImageClick(item.url ?: "", options)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val image: ImageView = itemView.findViewById(R.id.image)

        init {
            val params = image.layoutParams
            // 48 dp of spacing is taken from the screen width, and the rest is split three ways.
            // For example, if 48 dp is 144 px on a 1080 px screen, each image is (1080 - 144) / 3
            // = 312 px.
            params.width = (ScreenUtil.getScreenWidth(itemView.context) - (16 * 3).dp) / 3
            // Using the width as the height makes every thumbnail square.
            params.height = params.width
            image.layoutParams = params
        }

        fun bindData(img: Imgs) {
            // With no URL any pending load is cleared and the default picture is set directly.
            if (img.url.isNullOrEmpty()) {
                Glide.with(itemView.context).clear(image)
                image.setImageResource(R.drawable.default_home_pic_217_160)
                return
            }
            // The same default picture is used while loading and when the load fails.
            Glide.with(itemView.context)
                    .load(ShipAuthKeyGlideUrl(img.url ?: ""))
                    .placeholder(R.drawable.default_home_pic_217_160)
                    .error(R.drawable.default_home_pic_217_160)
                    .into(image)
        }

    }
}
