/*
 * Binds column items to an inline autoplay ListPlayerItemView that is built in code instead of
 * inflated. onBindViewHolder turns item.data into a MediaItem for the player, shows the cover
 * image, sets fullScreen to an empty lambda, and fills the text and like fields through
 * ViewHolder.bindData. The like button's click listener requires a login before it calls
 * UserHandleNewsManager.toggleLike. The toggle callback then writes the new liked state and count
 * back into item.data, updates the view, and notifies itemEventListener.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midavel.account.manager.UserHandleNewsManager
import com.midavel.base.utils.ArithUtil
import com.jalmetec.function.flowmedia.model.MediaItem
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.nba.MediaDataConverter
import com.tencent.nbagametime.nba.dataviewmodel.DetailedNewsTypeViewModel
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource
import com.tencent.nbagametime.ui.player.ListPlayerItemView

class VideoPlayItemBinder : BaseItemViewBinder<MixedDataSource.ColumnItem, VideoPlayItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = ListPlayerItemView(parent.context)
        // The view is not inflated against the parent, so RecyclerView layout params are set here:
        // full width and content height.
        itemView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: ListPlayerItemView) : RecyclerView.ViewHolder(itemView) {
        var autoplay: ListPlayerItemView = itemView

        /**
         * Views are looked up by id on each call. The like mark shows if either item.liked or the
         * manager's isLiked is true. The count shown is getMaxFavoriteCount of like_num and
         * newsId, formatted with ArithUtil.
         */
        fun bindData(item: DetailedNewsTypeViewModel) {
            autoplay.findViewById<TextView>(R.id.tv_imgs_pubish_time).text =
                TimeUtil.formatTime(item.publishTime ?: 0L, 0L)
            autoplay.findViewById<TextView>(R.id.tv_latest_news_desc).text = item.title
            autoplay.findViewById<TextView>(R.id.tv_item_duration).text =
                TimeUtil.formatDuration(item.duration)
            val userHandleNewsManager = UserHandleNewsManager
            val favorite = userHandleNewsManager.isLiked(item.newsId)
            autoplay.favHandle?.setHasFav(item.liked || favorite)
            autoplay.favHandle?.tvFav?.text =
                ArithUtil.formatNumber(userHandleNewsManager.getMaxFavoriteCount(item.like_num, item.newsId))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MixedDataSource.ColumnItem) {
        // The as casts here and on item.data below throw ClassCastException if the value has a
        // different type.
        val data = MediaDataConverter().getData(item.data) as MediaItem
        holder.autoplay.mediaData = data
        holder.autoplay.coverView?.displayImage(item.data.thumbnail2x)
        holder.autoplay.fullScreen = { }
        holder.bindData(item.data as DetailedNewsTypeViewModel)

        holder.autoplay.favHandle?.setOnClickListener {
            val context = holder.itemView.context

            // If checkAndLogin returns false, the click ends here and nothing is toggled.
            if (!LoginManager.checkAndLogin(context, "点赞")) {
                return@setOnClickListener
            }
            UserHandleNewsManager.toggleLike(
                item.data.newsId,
                item.data.like_num,
                object : UserHandleNewsManager.HandleCallBack<Boolean> {
                    override fun onHandle(hasFav: Boolean) {
                        item.data.liked = hasFav
                        // The count is adjusted locally from the result. For example, like_num 10
                        // with hasFav true becomes 11, and clickFav then receives 11 and true. A
                        // result of false lowers 10 to 9.
                        item.data.like_num=item.data.like_num+(if (hasFav) 1 else -1)
                        holder.autoplay.favHandle?.clickFav(item.data.like_num,hasFav)
                        itemEventListener?.onFavorite(hasFav, item.data)
                    }

                })

        }

    }
}
