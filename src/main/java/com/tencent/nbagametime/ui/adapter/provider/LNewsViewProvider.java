/*
 * Binds LItem news entries to a list row with a full-width cover image, title, publish time, reply
 * and like counts, a like button with a bounce animation, and an optional gif. onCreateViewHolder
 * inflates the row, and ButterKnife fills the ViewHolder fields. onBindViewHolder delegates to
 * bindItem, which sizes the views, reads read-state from Prefs and like state from AppCount,
 * writes the adjusted counts and like flag back into the item, and installs click listeners. Taps
 * are not handled here; they are posted on the default EventBus as EventLItemClick, carrying the
 * holder's position and the item.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

public class LNewsViewProvider extends ItemViewBinder<LItem, LNewsViewProvider.ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final LItem item) {
        bindItem(holder, item);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself. The method is
     * protected, so a subclass can supply another layout while reusing bindItem.
     */
    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_latest_news, parent, false);
        return new ViewHolder(root);
    }

    protected void bindItem(final ViewHolder holder, final LItem item) {
        Context context = holder.itemView.getContext();
        //设置新闻图片
        ViewGroup.LayoutParams iv = holder.mIvLatestNewsImg.getLayoutParams();
        iv.width = ScreenUtil.getScreenWidth(context);
        // Height is width / 1.9393939393939394, which equals width × 33/64, truncated. For
        // example, a 1080 px screen gives 556.875, stored as 556.
        iv.height = (int) (iv.width / 1.9393939393939394);
        holder.mIvLatestNewsImg.setLayoutParams(iv);
        //CropImage
        holder.mIvLatestNewsImg.setOptions(1);
        holder.mIvLatestNewsImg.loadImage(item.imgurl1);


        //设置新闻文字标题
        holder.mTvLatestNewsDesc.setText(item.title);

        //设置GIFView宽高
        ViewGroup.LayoutParams gifLp = holder.gifZan.getLayoutParams();
        // The gif view is sized by the same width and height rule as the cover image.
        gifLp.width = ScreenUtil.getScreenWidth(context);
        gifLp.height = (int) (gifLp.width / 1.9393939393939394);
        holder.gifZan.setLayoutParams(gifLp);
        // GifCacheService is started only when gifurl is non-empty and FileUtil.exists reports
        // false. The like click below plays the gif only once exists returns true, so a gif that
        // has not reached that state does not play.
        if(!TextUtils.isEmpty(item.gifurl) && !FileUtil.exists(item.gifurl)){
            GifCacheService.startCache(context, item.gifurl);
        }
        //判断是否阅读
        if (Prefs.with(holder.itemView.getContext()).getBoolean(item.newsId, false)) {
            holder.mTvLatestNewsDesc.setTextColor(ColorUtil.getColor(context, R.color.list_title_gray));
        } else {
            holder.mTvLatestNewsDesc.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        }

        // The AppCount result is written back into item.upNum, so the count shown when the like
        // animation ends matches this one. commentNum is treated the same way below through
        // clampToOtherFloor.
        item.upNum = AppCount.getShared().clampToFloor(item.upNum, item.newsId);
        holder.tvFav.setText(ArithUtil.formatCount(item.upNum));

        item.commentNum = AppCount.getShared().clampToOtherFloor(item.commentNum, item.newsId);
        holder.mTvLatestNewsReplyNum.setText(ArithUtil.formatCount(item.commentNum));

        // publishTime is a string of seconds, and multiplying by 1000 gives milliseconds; for
        // example, "1500" becomes 1500000. Long.parseLong throws NumberFormatException if the
        // string is null or not numeric.
        holder.mTvLatestNewsDescTime.setText(TimeUtil.formatTime(Long.parseLong(item.publishTime) * 1000, 0));

        // A like recorded in AppCount for this newsId overrides a false hasFav and is copied into
        // the item, so later binds see hasFav true directly.
        boolean clickedUp = AppCount.getShared().getFlag(item.newsId);
        if (item.hasFav || clickedUp) {
            item.hasFav = true;
            holder.ivFav.setImageResource(R.drawable.icon_like_on);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
        } else {
            holder.ivFav.setImageResource(R.drawable.icon_like_nor);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue));
        }

        // getPosition(holder) is evaluated at tap time, not bind time, so the posted position
        // follows the holder's current place. A row tap sends all four booleans as false.
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventBus.getDefault().post(new EventLItemClick(getPosition(holder), item, false, false, false, false));
            }
        });

        // Posts the same event as a row tap, except the first flag is true.
        holder.mTvLatestNewsReplyNum.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventBus.getDefault().post(new EventLItemClick(getPosition(holder), item, true, false, false, false));
            }
        });

        // A like tap returns with no event and no animation while item.isGifLoading is set.
        // Otherwise it posts the event with the first two flags true and then runs the local
        // animation.
        holder.favLayout.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                if(item.isGifLoading ){
                    return;
                }
                EventBus.getDefault().post(new EventLItemClick(getPosition(holder), item, true, true, false, false));
                //执行Fav动画
                holder.ivFav.clearAnimation();
                AnimUtil.pulseAlpha(holder.tvAnimNum);
                // Each animated Float is applied to both scaleX and scaleY, so the icon scales
                // uniformly.
                new BounceAnimator(1, 1.5f) {
                    @Override
                    public void onAnimationStart() {
                        super.onAnimationStart();
                    }

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        holder.ivFav.setScaleX((Float) animation.getAnimatedValue());
                        holder.ivFav.setScaleY((Float) animation.getAnimatedValue());
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        holder.ivFav.setImageResource(R.drawable.icon_like_on);
                        holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
                        holder.tvFav.setText(ArithUtil.formatCount(item.upNum));
                        holder.tvAnimNum.animate().alpha(0f).setDuration(300).start();
                    }
                }.start();

                // This is the counterpart of the cache request made during bind: the gif plays
                // only when gifurl is set and exists returns true.
                if(!TextUtils.isEmpty(item.gifurl) && FileUtil.exists(item.gifurl)){
                    AnimUtil.loadGif(holder.gifZan, item);
                }

            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_latest_news_img)
        CropImageView mIvLatestNewsImg;
        @BindView(R.id.tv_latest_news_desc)
        TextView mTvLatestNewsDesc;
        @BindView(R.id.tv_latest_news_desc_time)
        TextView mTvLatestNewsDescTime;
        @BindView(R.id.tv_latest_news_reply_num)
        TextView mTvLatestNewsReplyNum;
        @BindView(R.id.layout_fav)
        LinearLayout favLayout;
        @BindView(R.id.tv_fav)
        TextView tvFav;
        @BindView(R.id.iv_fav)
        ImageView ivFav;
        @BindView(R.id.tv_fav_num)
        TextView tvAnimNum;
        @BindView(R.id.gifzan)
        GifImageView gifZan;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
