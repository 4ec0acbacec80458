/*
 * Binds a news item that has an image into a card whose picture spans the screen width at a fixed
 * aspect ratio. onBindViewHolder casts the holder and calls bindLatestItem, which runs in order:
 * size and load the image, colour the text by a per-item preference, show the publish time, fix
 * the like and comment counts through AppCount, and attach three click listeners. Clicks only post
 * events on the default EventBus. The like button also plays a scale animation, and the icon and
 * count are refreshed when it ends. applyOverlayTheme runs last on every bind.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.widget.imageview.cropimageview.CropImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.event.EventLItemClick;
import com.tencent.nbagametime.model.event.EventLItemClick_new;
import com.tencent.nbagametime.ui.widget.BounceAnimator;
import com.tencent.nbagametime.utils.AnimUtil;
import com.tencent.nbagametime.utils.ArithUtil;
import com.tencent.nbagametime.utils.ThemeUtils;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class GZLImageViewProvider extends ItemViewBinder<LItem, RecyclerView.ViewHolder> {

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

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup group) {
        return inflateViewHolder(inflater, group);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, LItem item) {
        // The cast holds only for holders made by inflateViewHolder in this class.
        this.bindLatestItem((GZLImageViewProvider.ViewHolder) holder, item);
    }

    protected ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup group) {
        View view = inflater.inflate(R.layout.item_latest_image, group, false);
        return new ViewHolder(view);
    }

    protected void bindLatestItem(final ViewHolder holder, final LItem item) {
        final Context context = holder.itemView.getContext();


        // Despite its name, this variable holds the screen width, which becomes the width of the
        // image area.
        int latestNewsViewHeight;

        ViewGroup.LayoutParams layoutParams;
        layoutParams = holder.mLayoutLatestNewsImage.getLayoutParams();
        latestNewsViewHeight = ScreenUtil.getScreenWidth(context);
        layoutParams.width = latestNewsViewHeight;
        // width-to-height ratio of the image area
        double ratio = 2.4671052631578947;
        // The height is the width divided by the ratio, with the fraction dropped. Example: a
        // width of 1080 gives 1080 / 2.4671… ≈ 437.76, which is cut to 437.
        layoutParams.height = (int) (layoutParams.width / ratio);
        holder.mLayoutLatestNewsImage.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams imgParams = holder.mIvLatestNewsImg.getLayoutParams();
        // The image view is given exactly the frame's computed size so that it fills the whole
        // area.
        imgParams.width = layoutParams.width;
        imgParams.height = layoutParams.height;
        holder.mIvLatestNewsImg.setLayoutParams(imgParams);
        holder.mIvLatestNewsImg.setOptions(15);
        holder.mIvLatestNewsImg.loadImage(item.imgurl1);

        holder.tvTitle.setText(item.title);

        // The preference is a boolean stored under the item's newsId and defaults to false. When
        // it is true, the title, image count and both lines turn dark grey. Otherwise they are
        // reset to white, which recycled cards need.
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

        // publishTime must be a decimal string of seconds. It is converted to milliseconds, so
        // "60" becomes 60000. A null or non-numeric value makes Long.parseLong throw.
        holder.mTvLatestNewsDescTime.setText(TimeUtil.formatTime(Long.parseLong(item.publishTime) * 1000l, 0L));
        holder.tvImgCount.setText(item.img_count);

        // The clamped value is written back into the item. The count shown now and the one re-read
        // when the like animation ends therefore come from the same field.
        item.thumb = AppCount.getShared().clampToFloor(item.thumb, item.newsId);
        holder.tvFav.setText(ArithUtil.formatCount(item.thumb));

        // The comment count is likewise passed through AppCount for this newsId and stored back
        // into the item before it is displayed.
        item.commentsNum = AppCount.getShared().clampToOtherFloor(item.commentsNum, item.newsId);
        holder.mTvLatestNewsReplyNum.setText(ArithUtil.formatCount(item.commentsNum));

        boolean isFavored = AppCount.getShared().getFlag(item.newsId);
        // The card shows as liked if either the item's own flag or the AppCount flag for this
        // newsId is set. Both branches set the icon and colour so that recycled cards are reset.
        if (item.hasFav || isFavored) {
            holder.ivFav.setImageResource(R.drawable.icon_like_on);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
        } else {
            holder.ivFav.setImageResource(R.drawable.icon_like_nor);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue));
        }

        // All three listeners read the position at click time. The card body and the like area
        // post EventLItemClick_new, while the reply count posts the different EventLItemClick
        // class.
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventBus.getDefault().post(new EventLItemClick_new(getPosition(holder), item, false, false, false, true));
            }
        });
        holder.mTvLatestNewsReplyNum.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventBus.getDefault().post(new EventLItemClick(getPosition(holder), item, true, false, false, true));
            }
        });

        holder.favLayout.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventBus.getDefault().post(new EventLItemClick_new(getPosition(holder), item, true, true, false, true));
                // Any animation still set on the icon is cleared before the new bounce starts, so
                // a quick second tap does not stack effects.
                holder.ivFav.clearAnimation();
                AnimUtil.pulseAlpha(holder.tvAnimNum);
                // The animated value runs between 1 and 1.5 and is applied to both axes, so the
                // icon grows and shrinks evenly.
                new BounceAnimator(1f, 1.5f) {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        holder.ivFav.setScaleX((float) animation.getAnimatedValue());
                        holder.ivFav.setScaleY((float) animation.getAnimatedValue());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The icon and colour switch to liked only when the animation ends,
                        // whatever the earlier state was. The count is read from item.thumb at
                        // that moment, not from the value captured at bind time.
                        holder.ivFav.setImageResource(R.drawable.icon_like_on);
                        holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
                        holder.tvFav.setText(ArithUtil.formatCount(item.thumb));
                    }
                }.start();
            }
        });

        applyOverlayTheme(holder);

    }

    /**
     * The overlay background is set from the theme on every bind, so recycled cards pick up the
     * current theme.
     */
    private void applyOverlayTheme(final GZLImageViewProvider.ViewHolder holder) {
        ThemeUtils.setOverlayBackground(holder.overlay);
    }
}
