/*
 * Binds an LItem news entry to a list row. createViewHolder inflates the row and builds its
 * holder, whose fields are filled by id. bindData sets the date, title, counts, image and read or
 * liked state, picks which views show from atype, and installs click listeners that post events on
 * the default EventBus. Like and comment counts pass through the shared AppCount and are written
 * back into the item, so the like animation's end shows the adjusted value.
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
import com.tencent.nbagametime.model.event.EventLItemClick_new;
import com.tencent.nbagametime.ui.widget.BounceAnimator;
import com.tencent.nbagametime.utils.AnimUtil;
import com.tencent.nbagametime.utils.ArithUtil;
import com.tencent.nbagametime.utils.ThemeUtils;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class GZNewsItemProvider extends ItemViewBinder<LItem, RecyclerView.ViewHolder> {

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull LItem item) {
        // The cast relies on holders for this binder coming from createViewHolder.
        bindData((ViewHolder) holder, item);
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_fragment_zhanbao, parent, false);
        return new ViewHolder(root);
    }

    protected void bindData(final ViewHolder holder, final LItem item) {
        final Context context = holder.itemView.getContext();
        // publishTime is read as seconds and multiplied by 1000, e.g. "1500000000" becomes
        // 1500000000000; a null or non-numeric value makes parseLong throw.
        holder.mData.setText(TimeUtil.formatTime(Long.parseLong(item.publishTime) * 1000, 0));
        holder.mTitle.setText(item.title);
        //改变已读文字颜色
        if (Prefs.getInstance(holder.itemView.getContext()).getBoolean(item.newsId, false)) {
            // The Prefs flag stored under newsId marks the item as read; both branches set a color
            // because rows are reused.
            holder.mTitle.setTextColor(ColorUtil.getColor(context, R.color.list_title_gray));
        } else {
            holder.mTitle.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        }
        // The result is stored back into the item so the animation's onEnd shows the same figure
        // as this bind.
        item.thumb = AppCount.getShared().clampToFloor(item.thumb, item.newsId);
        holder.tvFav.setText(ArithUtil.formatCount(item.thumb));
        item.commentsNum = AppCount.getShared().clampToOtherFloor(item.commentsNum, item.newsId);
        holder.mComment.setText(ArithUtil.formatCount(item.commentsNum));
        holder.mImageView.setOptions(10);
        holder.mImageView.loadImage(item.imgurl1);
        // The row shows as liked if either the item's hasFav or AppCount's flag for newsId is set.
        boolean hasFav = AppCount.getShared().getFlag(item.newsId);
        if (item.hasFav || hasFav) {
            holder.ivFav.setImageResource(R.drawable.icon_like_on);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
        } else {
            holder.ivFav.setImageResource(R.drawable.icon_like_nor);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue));
        }
        // atype "11" shows the special pin and hides the like and comment views; both branches set
        // visibility because holders are reused.
        if (TextUtils.equals(item.atype, "11")) {
            holder.mInfoSpecial.setVisibility(View.VISIBLE);
            holder.favLayout.setVisibility(View.GONE);
            holder.mComment.setVisibility(View.GONE);
        } else {
            holder.mInfoSpecial.setVisibility(View.GONE);
            holder.favLayout.setVisibility(View.VISIBLE);
            holder.mComment.setVisibility(View.VISIBLE);
        }
        // atype "2" and "3" are both treated as video here and in the click events below.
        if (TextUtils.equals(item.atype, "2") || TextUtils.equals(item.atype, "3")) {
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.tvDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(item.duration);
        } else {
            holder.playIcon.setVisibility(View.GONE);
            holder.tvDuration.setVisibility(View.GONE);
        }

        // Listeners are replaced on each bind so they capture the current item;
        // getPosition(holder) runs at click time, giving the row's position at that moment.
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // Besides the position and the item, each event gets two flags that vary by click
                // target and two flags taken from atype: whether it is "2" or "3", and whether it
                // is "1".
                EventBus.getDefault().post(new EventLItemClick_new(getPosition(holder), item, false, false, TextUtils.equals(item.atype, "2")
                        || TextUtils.equals(item.atype, "3"), TextUtils.equals(item.atype, "1")));
            }
        });

        holder.mComment.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // The comment click posts EventLItemClick, not EventLItemClick_new.
                EventBus.getDefault().post(new EventLItemClick(getPosition(holder), item, true, false,
                        TextUtils.equals(item.atype , "2") || TextUtils.equals(item.atype , "3"), TextUtils.equals(item.atype, "1")));
            }
        });

        holder.favLayout.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // The event is posted first; the liked look appears only in onEnd.
                EventBus.getDefault().post(new EventLItemClick_new(getPosition(holder), item, true, true, TextUtils.equals(item.atype , "2") || TextUtils.equals(item.atype , "3"), TextUtils.equals(item.atype, "1")));
                // clearAnimation stops any view animation still running on the icon before the
                // bounce starts.
                holder.ivFav.clearAnimation();
                AnimUtil.pulseAlpha(holder.tvAnimNum);
                // The icon's scale follows the animator's value, with 1f and 1.5f passed in. onEnd
                // reads item.thumb at that point, so a change made after the click shows in the
                // count.
                new BounceAnimator(1f, 1.5f) {

                    @Override
                    public void onUpdate(ValueAnimator animation) {
                        holder.ivFav.setScaleX((Float) animation.getAnimatedValue());
                        holder.ivFav.setScaleY((Float) animation.getAnimatedValue());
                    }

                    @Override
                    public void onEnd(Animator animator) {
                        holder.ivFav.setImageResource(R.drawable.icon_like_on);
                        holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
                        holder.tvFav.setText(ArithUtil.formatCount(item.thumb));
                    }
                }.start();
            }
        });

        // Runs on every bind, whether or not the pin is visible.
        ThemeUtils.setSpecialPinImage(holder.mInfoSpecial);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_item_info_date)
        TextView mData;
        @BindView(R.id.tv_comment)
        TextView mComment;
        @BindView(R.id.iv_item_img)
        NBAImageView mImageView;
        @BindView(R.id.tv_item_info_title)
        TextView mTitle;
        @BindView(R.id.iv_info_special)
        ImageView mInfoSpecial;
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
            // Fills the @BindView fields by id; a missing view throws, so the fields are non-null
            // once the holder is constructed.
            ButterKnife.bind(this, view);
        }
    }

}
