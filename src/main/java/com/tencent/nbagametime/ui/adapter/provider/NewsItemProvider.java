/*
 * Renders news list rows. Each bind fills the date, title, counts and cover image, colors the
 * title by read state and the like icon by liked state, and shows or hides marker, like, comment
 * and video views by atype. It also sets three throttled click listeners. Every click is posted as
 * an EventLItemClick on the default EventBus rather than handled here. The like click also plays a
 * pulse and bounce animation that ends by showing the liked state.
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

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.event.EventLItemClick;
import com.tencent.nbagametime.ui.widget.BounceAnimator;
import com.tencent.nbagametime.utils.AnimUtil;
import com.tencent.nbagametime.utils.ArithUtil;
import com.tencent.nbagametime.utils.ThemeUtils;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * 封装列表项NewsItem
 */
public class NewsItemProvider extends ItemViewBinder<LItem, NewsItemProvider.ViewHolder> {

    @Override protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LItem item) {
        bindItem(holder, item);
    }

    @NonNull @Override protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater,
        @NonNull ViewGroup viewGroup) {
        return createViewHolder(layoutInflater, viewGroup);
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_fragment_zhanbao, parent, false);
        return new ViewHolder(view);
    }

    protected void bindItem(ViewHolder holder, final LItem item) {
        final Context context = holder.itemView.getContext();
        // publishTime holds seconds as a decimal string, converted to milliseconds for formatTime;
        // for example, "1500" becomes 1500000. A null or non-numeric value makes Long.parseLong
        // throw NumberFormatException.
        holder.mData.setText(TimeUtil.formatTime(Long.parseLong(item.publishTime) * 1000L, 0L));
        holder.mTitle.setText(item.title);
        // A true Prefs flag keyed by the bare newsId marks the article as read. A missing key
        // defaults to unread.
        if (Prefs.with(holder.itemView.getContext()).getBoolean(item.newsId, false)) {
            // 已读全局文章显示灰色标题
            holder.mTitle.setTextColor(ColorUtil.getColor(context, R.color.list_title_gray));
        } else {//未读文章显示深蓝色标题
            holder.mTitle.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        }
        // Both counts are clamped by AppCount for this newsId and stored back into the item. The
        // like animation's onEnd later shows that clamped like count.
        item.upNum = AppCount.getShared().clampToFloor(item.upNum, item.newsId);
        holder.tvFav.setText(ArithUtil.formatCount(item.upNum));

        item.commentNum = AppCount.getShared().clampToOtherFloor(item.commentNum, item.newsId);
        holder.mComment.setText(ArithUtil.formatCount(item.commentNum));

        holder.mImageView.setOptions(10);
        holder.mImageView.loadImage(item.imgurl1);

        // The row looks liked when either the item's hasFav or the locally stored AppCount flag is
        // set.
        boolean isFav = AppCount.getShared().getFlag(item.newsId);
        if (!item.hasFav && !isFav) {
            holder.ivFav.setImageResource(R.drawable.icon_like_nor);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue));
        } else {
            holder.ivFav.setImageResource(R.drawable.icon_like_on);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
        }

        // atype "11" shows the special marker and hides likes and comments. Both branches set all
        // three views, because the holder may have been bound to another type before.
        if (TextUtils.equals(item.atype, "11")) {
            holder.mInfoSpecial.setVisibility(View.VISIBLE);
            holder.favLayout.setVisibility(View.GONE);
            holder.mComment.setVisibility(View.GONE);
        } else {
            holder.mInfoSpecial.setVisibility(View.GONE);
            holder.favLayout.setVisibility(View.VISIBLE);
            holder.mComment.setVisibility(View.VISIBLE);
        }
        // atype "2" and "3" show the play icon and duration, the same test that sets the video
        // flag in the click events.
        if (TextUtils.equals(item.atype, "2") || TextUtils.equals(item.atype, "3")) {
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.tvDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(item.duration);
        } else {
            holder.playIcon.setVisibility(View.GONE);
            holder.tvDuration.setVisibility(View.GONE);
        }

        // The three listeners post the same event shape and differ only in the two flags after the
        // item: row (false, false), comment (true, false), like (true, true). The last two
        // arguments flag video types and atype "1". getPosition runs at click time, so it uses the
        // holder's position at that moment.
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override public void onThrottleClick(View v) {
                EventBus.getDefault()
                    .post(new EventLItemClick(getPosition(holder), item, false, false,
                        TextUtils.equals(item.atype, "2") || TextUtils.equals(item.atype, "3"),
                        TextUtils.equals(item.atype, "1")));
            }
        });

        holder.mComment.setOnClickListener(new ThrottleFirstClickListener() {
            @Override public void onThrottleClick(View v) {
                EventBus.getDefault()
                    .post(new EventLItemClick(getPosition(holder), item, true, false,
                        TextUtils.equals(item.atype, "2") || TextUtils.equals(item.atype, "3"),
                        TextUtils.equals(item.atype, "1")));
            }
        });

        //列表喜欢按钮
        holder.favLayout.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventBus.getDefault()
                    .post(new EventLItemClick(getPosition(holder), item, true, true,
                        TextUtils.equals(item.atype, "2") || TextUtils.equals(item.atype, "3"),
                        TextUtils.equals(item.atype, "1")));

                // The animation is local to the row: BounceAnimator scales the icon from 1.0 to
                // 1.5 and the count pulses. onEnd sets the liked icon and color and re-reads
                // item.upNum.
                holder.ivFav.clearAnimation();
                AnimUtil.pulseAlpha(holder.tvAnimNum);

                new BounceAnimator(1.0f, 1.5f) {
                    @Override public void onUpdate(@NonNull ValueAnimator valueAnimator) {
                        holder.ivFav.setScaleX((Float) valueAnimator.getAnimatedValue());
                        holder.ivFav.setScaleY((Float) valueAnimator.getAnimatedValue());
                    }

                    @Override public void onEnd(@NonNull Animator animation) {
                        holder.ivFav.setImageResource(R.drawable.icon_like_on);
                        holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
                        holder.tvFav.setText(ArithUtil.formatCount(item.upNum));
                    }
                }.start();

            }
        });
        // Applied on every bind, whether or not the marker is visible.
        ThemeUtils.setSpecialPinImage(holder.mInfoSpecial);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_info_date) TextView mData;
        @BindView(R.id.tv_comment) TextView mComment;
        @BindView(R.id.iv_item_img) NBAImageView mImageView;
        @BindView(R.id.tv_item_info_title) TextView mTitle;
        @BindView(R.id.iv_info_special) ImageView mInfoSpecial;
        @BindView(R.id.iv_video_play) ImageView playIcon;
        @BindView(R.id.tv_duration) TextView tvDuration;
        @BindView(R.id.layout_fav) LinearLayout favLayout;
        @BindView(R.id.tv_fav) TextView tvFav;
        @BindView(R.id.iv_fav) ImageView ivFav;
        @BindView(R.id.tv_fav_num) TextView tvAnimNum;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
