/*
 * Binds TeamVideoBean items as video rows of a RecyclerView through ItemViewBinder.
 * onCreateViewHolder inflates the row, and onBindViewHolder casts the item and holder and passes
 * them to bindVideo. bindVideo sizes the cover, fills the text and counters, chooses liked or
 * unliked styling and installs throttled click listeners. Every tap only posts an
 * EventTeamVideoClick on the default EventBus with the position, the item and flags that vary by
 * tapped area; the real handling is left to its subscribers.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.model.TeamVideoBean;
import com.tencent.nbagametime.model.event.EventTeamVideoClick;
import com.tencent.nbagametime.ui.widget.BounceAnimator;
import com.tencent.nbagametime.utils.AnimUtil;
import com.tencent.nbagametime.utils.ArithUtil;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class TDVideoViewProvider extends ItemViewBinder {
    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Throws ClassCastException if this binder receives any other holder or item type.
        bindVideo((ViewHolder) holder, (TeamVideoBean) item);
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    protected ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent){
        View view = inflater.inflate(R.layout.item_team_detail_videotab, parent, false);
        return new ViewHolder(view);
    }

    protected void bindVideo(ViewHolder holder, TeamVideoBean item) {
        Context context = holder.itemView.getContext();

        // cover spans the screen width at a fixed aspect ratio
        ViewGroup.LayoutParams layoutParams = holder.mIvBg.getLayoutParams();
        // Example: a screen 1080 pixels wide gives a cover 1080 wide and (int)(1080 /
        // 1.9393939393939394) = 556 high, because the cast drops the .875.
        layoutParams.width = ScreenUtil.getScreenWidth(context);
        layoutParams.height = (int) (layoutParams.width / 1.9393939393939394);
        holder.mIvBg.setLayoutParams(layoutParams);

        holder.mIvBg.setOptions(1);
        holder.mIvBg.loadImage(item.getImgurl());
        holder.mTitle.setText(item.getTitle());

        // Both branches set a color, so a recycled row never keeps the previous item's title
        // color. A stored true for the news id gives gray.
        if (Prefs.getInstance(holder.itemView.getContext()).getBoolean(item.getNewsId(), false)) {
            holder.mTitle.setTextColor(ColorUtil.getColor(context, R.color.list_title_gray));
        } else {
            holder.mTitle.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        }
        // publishTime is scaled by 1000 before formatting, so "120" becomes 120000. A null or
        // non-numeric value throws NumberFormatException and stops the bind.
        long duration = Long.parseLong(item.publishTime) * 1000;
        String time = TimeUtil.formatTime(duration, 0);
        holder.mTime.setText(time);
        holder.mDuration.setText(item.getDuration());

        holder.mTvLine.setVisibility(View.VISIBLE);
        // Position 0 gets new params with zero margins. Other rows get back the params saved in
        // the ViewHolder constructor, which undoes that override when a holder once used at
        // position 0 is reused lower down.
        if (getPosition(holder) == 0) {
            LinearLayout.LayoutParams frameParams1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            frameParams1.setMargins(0, 0, 0, 0);
            holder.mFragmentVideo.setLayoutParams(frameParams1);
        } else {
            holder.mFragmentVideo.setLayoutParams(holder.mFragmentVideoParams);
        }
        boolean isClicked = AppCount.getShared().getFlag(item.getNewsId());
        // Liked styling shows if either hasFav or the AppCount flag for this news id is set.
        if (!item.hasFav && !isClicked) {
            holder.ivFav.setImageResource(R.drawable.icon_like_nor);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue));
        } else {
            holder.ivFav.setImageResource(R.drawable.icon_like_on);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
        }
        // Both counters are adjusted through AppCount by news id and written back into the item,
        // so later binds and the like animation read the adjusted values.
        item.upNum = AppCount.getShared().clampToFloor(item.upNum,item.getNewsId());
        holder.tvFav.setText(ArithUtil.formatCount(item.upNum));
        item.commentsNum = AppCount.getShared().clampToOtherFloor(item.commentsNum,item.getNewsId());
        holder.mTvComment.setText(ArithUtil.formatCount(item.commentsNum));

        // Listeners are rebuilt on each bind around this holder and item, replacing those of the
        // previous item. getPosition runs at tap time, so each event carries the row's current
        // position.
        holder.mFavLayout.setOnClickListener(    new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventTeamVideoClick event = new EventTeamVideoClick(getPosition(holder), item, true, true, true, false);
                EventBus.getDefault().post(event);

                holder.ivFav.clearAnimation();
                AnimUtil.pulseAlpha(holder.tvAnimNum);

                new BounceAnimator(1, 1.5f) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onAnimationUpdate(ValueAnimator va) {
                        // The animated value is cast to float for both axes, so the animator must
                        // supply Float values.
                        holder.ivFav.setScaleX((float) va.getAnimatedValue());
                        holder.ivFav.setScaleY((float) va.getAnimatedValue());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The count is reread from item.upNum when the animation ends, and
                        // tvAnimNum then fades to alpha 0 over 300 ms.
                        holder.ivFav.setImageResource(R.drawable.icon_like_on);
                        holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
                        holder.tvFav.setText(ArithUtil.formatCount(item.upNum));
                        holder.tvAnimNum.animate().alpha(0).setDuration(300).start();
                    }
                }.start();
            }
        });
        holder.mTvComment.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventTeamVideoClick event = new EventTeamVideoClick(getPosition(holder), item, true, false, true,false);
                EventBus.getDefault().post(event);

            }
        });
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventTeamVideoClick event = new EventTeamVideoClick(getPosition(holder), item, false, false, true, false);
                // Row and cover taps attach the cover view as the event's container; the like and
                // comment taps do not set it.
                event.container = holder.mIvBg;
                EventBus.getDefault().post(event);

            }
        });
        holder.mIvBg.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventTeamVideoClick event = new EventTeamVideoClick(getPosition(holder), item, false, false, false, true);
                event.container = holder.mIvBg;
                EventBus.getDefault().post(event);

            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.img_video)
        NBAImageView mIvBg;
        @BindView(R.id.tv_duration)
        TextView mDuration;
        @BindView(R.id.rly_item_fragment_videotab)
        RelativeLayout mFragmentVideo;
        @BindView(R.id.tv_comment)
        TextView mTvComment;
        @BindView(R.id.tv_md_new_item_date)
        TextView mTime;
        @BindView(R.id.layout_fav)
        LinearLayout mFavLayout;
        @BindView(R.id.img_fav)
        ImageView ivFav;
        @BindView(R.id.tv_fav)
        TextView tvFav;
        @BindView(R.id.tv_line)
        TextView mTvLine;
        @BindView(R.id.tv_fav_num)
        TextView tvAnimNum;
        /**
         * Holds the params of mFragmentVideo as inflated. The position-0 branch installs a new
         * object rather than editing this one, so it stays intact for restoring.
         */
        ViewGroup.LayoutParams mFragmentVideoParams;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            mFragmentVideoParams = mFragmentVideo.getLayoutParams();
        }
    }
}
