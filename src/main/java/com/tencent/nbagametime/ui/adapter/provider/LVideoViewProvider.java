/*
 * Shows a video item (LItem) as a row of a multitype list. onCreateViewHolder inflates the row and
 * builds a ViewHolder whose views ButterKnife fills. onBindViewHolder hands off to bindVideoItem,
 * which sizes the cover and GIF views to the screen width, fills the texts and the like state, and
 * sets three click listeners. Taps are not handled here; they are posted as EventLItemClick events
 * on the default EventBus. The like button also plays a scale animation and, once the GIF file is
 * available, a GIF. Subclasses may override createViewHolder or bindVideoItem.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.FileUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.event.EventLItemClick;
import com.tencent.nbagametime.service.GifCacheService;
import com.tencent.nbagametime.ui.widget.BounceAnimator;
import com.tencent.nbagametime.utils.AnimUtil;
import com.tencent.nbagametime.utils.ArithUtil;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

/**
 * 功    能：视频列表
 */

public class LVideoViewProvider extends ItemViewBinder<LItem, LVideoViewProvider.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull LItem item) {
        bindVideoItem(viewHolder, item);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createViewHolder(layoutInflater, viewGroup);
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView adds the row itself; the parent
     * only supplies layout params.
     */
    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_latest_video, viewGroup, false);
        return new ViewHolder(view);
    }

    protected void bindVideoItem(ViewHolder holder, final LItem item) {
        Context context = holder.itemView.getContext();
        // The width is the full screen width, and the height is that width divided by the fixed
        // ratio, truncated. For example, a 1080 px screen gives 1080 / 1.939… = 556.875, stored as
        // 556. The params are edited in place and set again so the view lays itself out anew.
        ViewGroup.LayoutParams imgLayoutParams = holder.mIvLatestNewsImg.getLayoutParams();
        imgLayoutParams.width = ScreenUtil.getScreenWidth(context);
        imgLayoutParams.height = (int) (imgLayoutParams.width / 1.9393939393939394);
        holder.mIvLatestNewsImg.setLayoutParams(imgLayoutParams);
        holder.mIvLatestNewsImg.setOptions(1);
        holder.mIvLatestNewsImg.loadImage(item.imgurl1);
        holder.mTvLatestNewsDesc.setText(item.title);

        // The GIF view gets the same computed width and height as the cover image.
        ViewGroup.LayoutParams gifLayoutParams = holder.gifZan.getLayoutParams();
        gifLayoutParams.width = ScreenUtil.getScreenWidth(context);
        gifLayoutParams.height = (int) (gifLayoutParams.width / 1.9393939393939394);
        holder.gifZan.setLayoutParams(gifLayoutParams);

        // Caching starts only for a non-empty gifurl that FileUtil.exists does not report yet. The
        // like handler below plays the GIF only when that same check passes.
        if (!TextUtils.isEmpty(item.gifurl) && !FileUtil.exists(item.gifurl)) {
            // 启动service加载该gif
            GifCacheService.startCache(context, item.gifurl);

        }
        // 已读item 文字改色
        if (Prefs.getInstance(holder.itemView.getContext()).getBoolean(item.newsId, false)) {
            holder.mTvLatestNewsDesc.setTextColor(ColorUtil.getColor(context, R.color.list_title_gray));
        } else {
            holder.mTvLatestNewsDesc.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        }
        holder.tvDuration.setText(item.duration);
        // publishTime is a string of seconds; multiplying by 1000 gives the milliseconds TimeUtil
        // takes, so "90" becomes 90000. A null or non-numeric value makes Long.parseLong throw
        // here, before the counts and listeners are set.
        holder.mTvLatestNewsDescTime.setText(TimeUtil.formatTime(Long.parseLong(item.publishTime) * 1000, 0));
        // Both counts are written back into the item, not just shown. The like animation's end
        // handler later displays whatever AppCount returned here.
        item.upNum = AppCount.getShared().clampToFloor(item.upNum, item.newsId);
        holder.tvFav.setText(ArithUtil.formatCount(item.upNum));
        item.commentNum = AppCount.getShared().clampToOtherFloor(item.commentNum, item.newsId);
        holder.mTvLatestNewsReplyNum.setText(ArithUtil.formatCount(item.commentNum));

        // The liked look is used when either the item's own hasFav or AppCount's flag for this
        // newsId is set. Both branches set icon and color, because rows are recycled.
        boolean isFavored = AppCount.getShared().getFlag(item.newsId);
        if (item.hasFav || isFavored) {
            holder.ivFav.setImageResource(R.drawable.icon_like_on);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
        } else {
            holder.ivFav.setImageResource(R.drawable.icon_like_nor);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue));
        }
        // Listeners are replaced on every bind, so a recycled row never keeps a previous item's
        // callback. The position is looked up at click time, not captured at bind time.
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventBus.getDefault().post(new EventLItemClick(LVideoViewProvider.this.getPosition(holder), item, false, false, true, false));
            }
        });

        // Posts the same event as a row tap but with the first flag set, so receivers can tell a
        // tap on the reply count apart.
        holder.mTvLatestNewsReplyNum.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventBus.getDefault().post(new EventLItemClick(LVideoViewProvider.this.getPosition(holder), item, true, false, true, false));
            }
        });

        holder.favLayout.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // While the item's isGifLoading flag is set, a tap does nothing at all, not even
                // posting the event.
                if (item.isGifLoading) {
                    return;
                }
                // The event is posted before the animation starts. The icon, color and count
                // switch to the liked state only in onEnd, using item.upNum as it is at that
                // moment.
                EventBus.getDefault().post(new EventLItemClick(LVideoViewProvider.this.getPosition(holder), item, true, true, true, false));
                holder.ivFav.clearAnimation();
                AnimUtil.pulseAlpha(holder.tvAnimNum);
                // BounceAnimator is given 1.0 and 1.5. Each update applies its current value to
                // both scale axes equally.
                BounceAnimator bounceAnimator = new BounceAnimator(1.0f, 1.5f) {
                    @Override
                    public void onUpdate(ValueAnimator valueAnimator) {
                        holder.ivFav.setScaleX((float) valueAnimator.getAnimatedValue());
                        holder.ivFav.setScaleY((float) valueAnimator.getAnimatedValue());

                    }

                    @Override
                    public void onEnd(Animator animator) {
                        holder.ivFav.setImageResource(R.drawable.icon_like_on);
                        holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
                        holder.tvFav.setText(ArithUtil.formatCount(item.upNum));


                    }
                };
                bounceAnimator.start();
                if (!TextUtils.isEmpty(item.gifurl) && FileUtil.exists(item.gifurl)) {
                    AnimUtil.loadGif(holder.gifZan, item);
                }
            }
        });


    }


    /**
     * ButterKnife fills these fields in the constructor, and bindVideoItem assumes none of them is
     * null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_latest_news_img)
        NBAImageView mIvLatestNewsImg;//新闻预览图
        @BindView(R.id.iv_latest_video_play)
        ImageView mIvLatestVideoPlay;//视频播放按钮
        @BindView(R.id.layout_latest_news_image)
        FrameLayout mLayoutLatestNewsImage;//新闻预览图layout
        @BindView(R.id.tv_latest_news_desc)
        TextView mTvLatestNewsDesc;//新闻描述
        @BindView(R.id.tv_latest_news_desc_time)
        TextView mTvLatestNewsDescTime;//新闻时间
        @BindView(R.id.tv_latest_news_reply_num)
        TextView mTvLatestNewsReplyNum;//新闻回复数
        @BindView(R.id.layout_fav)
        LinearLayout favLayout;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.tv_fav)
        TextView tvFav;
        @BindView(R.id.iv_fav)
        ImageView ivFav;
        @BindView(R.id.tv_fav_num)
        TextView tvAnimNum;
        @BindView(R.id.gifzan)
        GifImageView gifZan;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
