/*
 * Renders a related-news item as a list row and turns taps on it into bus events.
 * onCreateViewHolder inflates the row and binds its views. onBindViewHolder hands the item to
 * bindNews, which sets the title colour from a stored read marker, fills the date, counts, image
 * and video badge, and attaches three throttled click listeners. The item object is shared with
 * those listeners: bindNews writes the adjusted counts and the liked state back into it, and the
 * like animation reads the count again when it ends.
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

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class LDRelatedNewsViewProvider extends ItemViewBinder<LItem,RecyclerView.ViewHolder>{

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createViewHolder(layoutInflater,viewGroup);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull LItem content) {
        bindNews((ViewHolder) viewHolder,content);
    }

    /**
     * Inflates without attaching to the parent (false), as RecyclerView adds the row itself;
     * overriding this changes the layout for every row this provider makes.
     */
    protected ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_latest_detail_news_related,viewGroup,false);
        return new ViewHolder(view);
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, so they are usable as soon as the
     * holder exists.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_info_date)
        TextView mDate;
        @BindView(R.id.tv_comment)
        TextView mComment;
        @BindView(R.id.iv_item_img)
        NBAImageView mImageView;
        @BindView(R.id.tv_item_info_title)
        TextView mTitle;
        @BindView(R.id.iv_video_play)
        ImageView playIcon;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.layout_fav)
        LinearLayout favLayout;
        @BindView(R.id.tv_fav)
        TextView tvFav;
        @BindView(R.id.iv_fav)
        ImageView ivFav;
        @BindView(R.id.tv_fav_num)
        TextView tvAnimNum;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Every visual property here is set in both branches of each condition, because a recycled
     * holder still shows the previous item's colours, icons and visibility.
     */
    protected void bindNews(ViewHolder holder, LItem item) {
        Context context = holder.itemView.getContext();

        // The read marker is a boolean preference keyed by the item's newsId; an item with no
        // stored entry counts as unread and gets the dark blue title.
        boolean isRead = Prefs.get(holder.itemView.getContext()).getBoolean(item.newsId,false);
        if (isRead) {
            holder.mTitle.setTextColor(ColorUtil.getColor(context,
                    R.color.list_title_gray));
        } else {
            holder.mTitle.setTextColor(ColorUtil.getColor(context,
                    R.color.colorDarkBlue));
        }

        // publishTime must be a numeric string in seconds; it is scaled to milliseconds
        // (1700000000 becomes 1700000000000) and a non-numeric or null value throws
        // NumberFormatException.
        holder.mDate.setText(TimeUtil.formatTime(Long.parseLong(item.publishTime) * 1000L,0L));
        holder.mTitle.setText(item.title);

        // Both counts are passed through the shared AppCount instance and written back onto the
        // item, so the list model, the fav animation and later binds all use the adjusted values.
        item.upNum = AppCount.getShared().clampToFloor(item.upNum, item.newsId);
        holder.tvFav.setText(ArithUtil.formatCount(item.upNum));
        item.commentsNum = AppCount.getShared().clampToOtherFloor(item.commentsNum, item.newsId);
        holder.mComment.setText(ArithUtil.formatCount(item.commentsNum));
        holder.mImageView.setOptions(10);
        holder.mImageView.loadImage(item.imgurl1);

        // An item is shown as liked if either its own hasFav is set or AppCount holds a flag for
        // its newsId.
        boolean hasLiked = AppCount.getShared().getFlag(item.newsId);
        if (!item.hasFav && !hasLiked) {
            holder.ivFav.setImageResource(R.drawable.icon_like_nor);
            holder.tvFav.setTextColor(
                    ColorUtil.getColor(context, R.color.colorGreyBlue));
        } else {
            // Copies a flag found only in AppCount into the item, so code that later reads
            // item.hasFav agrees with the icon shown.
            item.hasFav = true;
            holder.ivFav.setImageResource(R.drawable.icon_like_on);
            holder.tvFav.setTextColor(
                    ColorUtil.getColor(context, R.color.colorAccent));
        }

        // The play icon and duration appear when atype is "2" or "3", or when isVideo is set; any
        // other item hides both.
        if (TextUtils.equals(item.atype, "2") || item.isVideo || TextUtils.equals(item.atype, "3")) {
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.tvDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(item.duration);
        } else {
            holder.playIcon.setVisibility(View.GONE);
            holder.tvDuration.setVisibility(View.GONE);
        }


        // getPosition is called at click time rather than at bind time, so the event carries the
        // row's current adapter position even after items above it are inserted or removed.
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View view) {
                // The three listeners post the same event type and differ only in the third and
                // fourth booleans: row tap is (false, false), comment tap (true, false) and fav
                // tap (true, true). The last two booleans are computed from atype alone, without
                // isVideo.
                EventBus.getDefault().post(
                        new EventLItemClick(getPosition(holder), item, false, false,
                                TextUtils.equals(item.atype, "2") || TextUtils.equals(item.atype, "3"),
                                TextUtils.equals(item.atype, "1")));
            }
        });

        holder.mComment.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View view) {
                EventBus.getDefault().post(
                        new EventLItemClick(getPosition(holder), item, true, false,
                                TextUtils.equals(item.atype, "2") || TextUtils.equals(item.atype, "3"),
                                TextUtils.equals(item.atype, "1")));
            }
        });

        // The event is posted before the animation starts, so whatever handles it can update
        // item.upNum while the icon is still bouncing.
        holder.favLayout.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View view) {
                EventBus.getDefault().post(
                        new EventLItemClick(getPosition(holder), item, true, true,
                                TextUtils.equals(item.atype, "2") || TextUtils.equals(item.atype, "3"),
                                TextUtils.equals(item.atype, "1")));
                // Stops any animation still attached to the icon, so repeated taps start from a
                // known state.
                holder.ivFav.clearAnimation();
                AnimUtil.pulseAlpha(holder.tvAnimNum);
                // Drives the icon's scale between 1.0 and 1.5 on both axes together, keeping it
                // proportional.
                new BounceAnimator(1.0f, 1.5f) {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        holder.ivFav.setScaleX((float) animation.getAnimatedValue());
                        holder.ivFav.setScaleY((float) animation.getAnimatedValue());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Applied only when the animation ends. The liked icon and accent colour
                        // are set without checking hasFav, and upNum is read from the item at this
                        // moment, so a count changed after the click shows here.
                        holder.ivFav.setImageResource(R.drawable.icon_like_on);
                        holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
                        holder.tvFav.setText(ArithUtil.formatCount(item.upNum));
                    }
                }.start();
            }
        });
    }
}
