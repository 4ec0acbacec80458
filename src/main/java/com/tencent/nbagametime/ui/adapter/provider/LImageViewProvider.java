/*
 * Renders an image card: a full-width image at a fixed ratio, a title, an image count, a publish
 * time, like and comment counts, a like state, and a gif view of the same size used on a like tap.
 * The counts pass through AppCount before display and are written back to the item. Taps become
 * EventLItemClick events on the default event bus, told apart by their boolean arguments. The like
 * tap also plays a bounce and, if the gif is cached, the gif.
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

import com.jalmetec.function.widget.imageview.cropimageview.CropImageView;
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
import com.tencent.nbagametime.utils.ThemeUtils;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

public class LImageViewProvider extends ItemViewBinder<LItem, LImageViewProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_latest_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final LItem item) {
        final Context context = holder.itemView.getContext();

        // 图片区域尺寸
        ViewGroup.LayoutParams lp = holder.mLayoutLatestNewsImage.getLayoutParams();
        // The height is the width divided by the fixed ratio, truncated. A 1080 px wide screen
        // gives 1080 / 2.4671... ≈ 437.76, so 437 px.
        lp.width = ScreenUtil.getScreenWidth(context);
        lp.height = (int) (lp.width / 2.4671052631578947d);
        holder.mLayoutLatestNewsImage.setLayoutParams(lp);

        // 图片
        ViewGroup.LayoutParams imgLp = holder.mIvLatestNewsImg.getLayoutParams();
        // The image takes the frame's exact size from above. lp must still hold the frame's params
        // here, before it is reused for the gif.
        imgLp.width = lp.width;
        imgLp.height = lp.height;
        holder.mIvLatestNewsImg.setLayoutParams(imgLp);
        holder.mIvLatestNewsImg.setOptions(15);
        holder.mIvLatestNewsImg.loadImage(item.imgurl1);

        // gif尺寸
        lp = holder.gifZan.getLayoutParams();
        lp.width = ScreenUtil.getScreenWidth(context);
        lp.height = (int) (lp.width / 2.4671052631578947d);
        holder.gifZan.setLayoutParams(lp);

        // gif预加载
        if (!TextUtils.isEmpty(item.gifurl) && !FileUtil.isFileCached(item.gifurl)) {
            GifCacheService.startCache(context, item.gifurl);
        }

        // 标题
        holder.tvTitle.setText(item.title);
        // A true stored flag for the news id greys the title, the count and both lines. An absent
        // key counts as false and keeps them white. Both branches set all four colours, so a
        // recycled holder never keeps the other state.
        if (Prefs.with(holder.itemView.getContext()).getBoolean(item.newsId, false)) {
            holder.tvTitle.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
            holder.tvImgCount.setTextColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
            holder.mView1.setBackgroundColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
            holder.mView2.setBackgroundColor(ColorUtil.getColor(context, R.color.colorDarkerGrey));
        } else {
            holder.tvTitle.setTextColor(ColorUtil.getColor(context, R.color.colorWhite));
            holder.tvImgCount.setTextColor(ColorUtil.getColor(context, R.color.colorWhite));
            holder.mView1.setBackgroundColor(ColorUtil.getColor(context, R.color.colorWhite));
            holder.mView2.setBackgroundColor(ColorUtil.getColor(context, R.color.colorWhite));
        }

        // 时间
        holder.mTvLatestNewsDescTime.setText(TimeUtil.formatTime(Long.parseLong(item.publishTime) * 1000, 0));

        // 图片总数
        holder.tvImgCount.setText(item.img_count);

        // 赞和评论
        item.upNum = AppCount.getShared().clampToFloor(item.upNum, item.newsId);
        holder.tvFav.setText(ArithUtil.formatCount(item.upNum));
        item.commentNum = AppCount.getShared().clampToOtherFloor(item.commentNum, item.newsId);
        holder.mTvLatestNewsReplyNum.setText(ArithUtil.formatCount(item.commentNum));

        // 赞标志
        // 记录用户主动点赞行为，优先采用APP内记录标志。
        boolean hasFlag = AppCount.getShared().getFlag(item.newsId);
        // If either flag is true, the liked icon and accent colour are shown. The plain icon
        // appears only when both are false.
        if (!item.hasFav && !hasFlag) {
            holder.ivFav.setImageResource(R.drawable.icon_like_nor);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue));
        } else {
            holder.ivFav.setImageResource(R.drawable.icon_like_on);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
        }

        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // The position is read at tap time, not at bind time. The three listeners differ
                // only in the booleans they pass: whole card, comment count and like.
                EventBus.getDefault().post(new EventLItemClick(getPosition(holder), item, false, false, false, true));
            }
        });

        holder.mTvLatestNewsReplyNum.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventBus.getDefault().post(new EventLItemClick(getPosition(holder), item, true, false, false, true));
            }
        });

        // 点赞
        holder.favLayout.setOnClickListener(new ThrottleFirstClickListener() {

            @Override
            public void onThrottleClick(View v) {
                // While the item's gif is loading, a like tap does nothing: no event and no
                // animation.
                if (item.isGifLoading) {
                    return;
                }

                EventBus.getDefault().post(new EventLItemClick(getPosition(holder), item, true, true, false, true));

                // Any running animation on the icon is cleared before the new BounceAnimator,
                // built with 1f and 1.5f, drives both scale axes from its animated value.
                holder.ivFav.clearAnimation();
                AnimUtil.pulseAlpha(holder.tvAnimNum);

                new BounceAnimator(1f, 1.5f) {
                    @Override
                    public void onUpdate(ValueAnimator animation) {
                        holder.ivFav.setScaleX((float) animation.getAnimatedValue());
                        holder.ivFav.setScaleY((float) animation.getAnimatedValue());
                    }

                    @Override
                    public void onEnd(Animator animation) {
                        holder.ivFav.setImageResource(R.drawable.icon_like_on);
                        holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
                        holder.tvFav.setText(ArithUtil.formatCount(item.upNum));
                    }
                }.start();

                // 赞图
                if (!TextUtils.isEmpty(item.gifurl) && FileUtil.isFileCached(item.gifurl)) {
                    AnimUtil.loadGif(holder.gifZan, item);
                }
            }
        });

        applyTheme(holder);
    }

    private void applyTheme(@NonNull ViewHolder holder) {
        ThemeUtils.setOverlayBackground(holder.overlay);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_latest_news_img)
        CropImageView mIvLatestNewsImg;
        @BindView(R.id.layout_latest_news_image)
        FrameLayout mLayoutLatestNewsImage;
        @BindView(R.id.tv_latest_news_desc)
        TextView mTvLatestNewsDesc;
        @BindView(R.id.tv_latest_news_desc_time)
        TextView mTvLatestNewsDescTime;
        @BindView(R.id.tv_latest_news_reply_num)
        TextView mTvLatestNewsReplyNum;
        @BindView(R.id.tv_latest_img_count)
        TextView tvImgCount;
        @BindView(R.id.tv_latest_img_title)
        TextView tvTitle;
        @BindView(R.id.layout_fav)
        LinearLayout favLayout;
        @BindView(R.id.tv_fav)
        TextView tvFav;
        @BindView(R.id.iv_fav)
        ImageView ivFav;
        @BindView(R.id.tv_fav_num)
        TextView tvAnimNum;
        @BindView(R.id.v_line1)
        View mView1;
        @BindView(R.id.v_line2)
        View mView2;
        @BindView(R.id.overlay)
        FrameLayout overlay;
        @BindView(R.id.gifzan)
        GifImageView gifZan;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
