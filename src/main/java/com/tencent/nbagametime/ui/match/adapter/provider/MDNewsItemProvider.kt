/*
 * Binds an LItem into an item_match_detail_news row showing a screen-wide thumbnail, date, title,
 * like count and comment count, with the title grayed when a Prefs flag under newsId is true. The
 * like count, comment count and liked state are reconciled with the shared AppCount before display
 * and written back onto the bean. The row, the comment label and the like area each post an
 * EventLItemClick on the default EventBus, and a like tap also plays a scale animation that ends
 * by showing the liked state and the bean's current thumb.
 */
package com.tencent.nbagametime.ui.match.adapter.provider

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.library.impl.ThrottleFirstClickListener
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.global.AppCount
import com.tencent.nbagametime.model.LItem
import com.tencent.nbagametime.model.event.EventLItemClick
import com.tencent.nbagametime.ui.widget.BounceAnimator
import com.tencent.nbagametime.utils.AnimUtil
import com.tencent.nbagametime.utils.ArithUtil

import me.drakeet.multitype.ItemViewBinder

import org.greenrobot.eventbus.EventBus

class MDNewsItemProvider : ItemViewBinder<LItem, MDNewsItemProvider.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_match_detail_news, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, mdNewItemBean: LItem) {
        val ctx = holder.itemView.context
        val lp = holder.image.layoutParams!!
        //设置图片高度
        lp.width = ScreenUtil.getScreenWidth(ctx)
        // Height is the screen width divided by the constant, truncated; a 720 px wide screen
        // gives a height of 371 px.
        lp.height = (lp.width / 1.9393939393939393939393939393939).toInt()
        holder.image.layoutParams = lp
        holder.image.setOptions(1)
        holder.image.loadImage(mdNewItemBean.imgurl1)
        // publishTime is widened to Long before multiplying by 1000, so the product is computed in
        // Long and not Int.
        val strTime = TimeUtil.formatTime(mdNewItemBean.publishTime.toLong() * 1000, 0L)
        holder.tvDate.text = strTime
        holder.tvTitle.text = mdNewItemBean.title
        if (Prefs.getInstance(holder.itemView.context).getBoolean(mdNewItemBean.newsId, false)) holder.tvTitle.setTextColor(ColorUtil.getColor(ctx, R.color.list_title_gray))
        else holder.tvTitle.setTextColor(ColorUtil.getColor(ctx, R.color.colorDarkBlue))

        // Both counts are replaced on the bean with what AppCount returns for this newsId, so
        // later reads of the bean, including the one at the end of the like animation, see these
        // values.
        mdNewItemBean.thumb = AppCount.getShared().clampToFloor(mdNewItemBean.thumb, mdNewItemBean.newsId)!!
        holder.tvFav.text = ArithUtil.formatCount(mdNewItemBean.thumb)
        mdNewItemBean.commentsNum = AppCount.getShared().clampToOtherFloor(mdNewItemBean.commentsNum, mdNewItemBean.newsId)
        holder.tvComment.text = ArithUtil.formatCount(mdNewItemBean.commentsNum)
        val hasFav = AppCount.getShared().getFlag(mdNewItemBean.newsId)
        // The row shows as liked if either the bean or AppCount says so; the bean flag is then set
        // true and this method never clears it.
        if (mdNewItemBean.hasFav || hasFav) {
            mdNewItemBean.hasFav = true
            holder.ivFav.setImageResource(R.drawable.icon_like_on)
            holder.tvFav.setTextColor(ColorUtil.getColor(ctx, R.color.colorAccent))
        } else {
            holder.ivFav.setImageResource(R.drawable.icon_like_nor)
            holder.tvFav.setTextColor(ColorUtil.getColor(ctx, R.color.colorGreyBlue))
        }

        // Each event carries the position taken at tap time, the bean and four flags: all false
        // for the row, the first true for the comment label, the second true for the like area.
        holder.itemView.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                EventBus.getDefault().post(EventLItemClick(getPosition(holder), mdNewItemBean, false, false, false, false))
            }
        })
        holder.tvComment.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                EventBus.getDefault().post(EventLItemClick(getPosition(holder), mdNewItemBean, true, false, false, false))
            }
        })
        holder.favLayout.setOnClickListener(object : ThrottleFirstClickListener() {
            override fun onThrottleClick(v: View) {
                EventBus.getDefault().post(EventLItemClick(getPosition(holder), mdNewItemBean, false, true, false, false))
                // Any animation still running on the icon is cleared before the new bounce starts.
                holder.ivFav.clearAnimation()
                AnimUtil.pulseAlpha(holder.tvAnimNum)
                object : BounceAnimator(1.0f, 1.5f) {
                    override fun onAnimStart() {
                        super.onAnimStart()
                    }

                    // The same animated value scales both axes, so the icon grows evenly.
                    override fun onAnimUpdate(animator: ValueAnimator) {
                        holder.ivFav.scaleX = animator.animatedValue as Float
                        holder.ivFav.scaleY = animator.animatedValue as Float
                    }

                    override fun onAnimEnd(anim: Animator) {
                        holder.ivFav.setImageResource(R.drawable.icon_like_on)
                        holder.tvFav.setTextColor(ColorUtil.getColor(ctx, R.color.colorAccent))
                        // The count is read from the bean when the animation ends, not at tap
                        // time.
                        holder.tvFav.text = ArithUtil.formatCount(mdNewItemBean.thumb)
                        holder.tvAnimNum.animate().alpha(0.0f).setDuration(300).start()
                    }
                }.start()
            }
        })
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.iv_md_new_item_thumbnail)
        lateinit var image: NBAImageView
        @BindView(R.id.tv_md_new_item_date)
        lateinit var tvDate: TextView
        @BindView(R.id.tv_md_new_item_desc)
        lateinit var tvTitle: TextView
        @BindView(R.id.layout_fav)
        lateinit var favLayout: LinearLayout
        @BindView(R.id.tv_fav)
        lateinit var tvFav: TextView
        @BindView(R.id.iv_fav)
        lateinit var ivFav: ImageView
        @BindView(R.id.tv_comment)
        lateinit var tvComment: TextView
        @BindView(R.id.tv_fav_num)
        lateinit var tvAnimNum: TextView

        /**
         * ButterKnife.bind fills the lateinit fields; reading any of them before this runs throws
         * UninitializedPropertyAccessException.
         */
        init {
            ButterKnife.bind(this, view)
        }
    }
}
