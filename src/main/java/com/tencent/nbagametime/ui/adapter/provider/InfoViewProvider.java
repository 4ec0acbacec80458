/*
 * Binds one news item (VideoDetailBean) into a RecyclerView row through the multitype
 * ItemViewBinder: onCreateViewHolder inflates the row, and onBindViewHolder fills the date, title,
 * comment and like counts, image and type-dependent badges. The atype string decides which views
 * show: "11" shows the special badge and hides likes and comments, while "2" and "3" show the play
 * icon and duration. Counts pass through the shared AppCount store and are written back into the
 * bean, so the bean holds the numbers the row shows. The row, like area and comment count do not
 * act directly on a tap; each posts an EventVideoClick on the default EventBus with the adapter
 * position and the bean.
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
import com.tencent.nbagametime.model.VideoDetailBean;
import com.tencent.nbagametime.model.event.EventVideoClick;
import com.tencent.nbagametime.ui.widget.BounceAnimator;
import com.tencent.nbagametime.utils.AnimUtil;
import com.tencent.nbagametime.utils.ArithUtil;
import com.tencent.nbagametime.utils.ThemeUtils;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述: 资讯
 */

public class InfoViewProvider extends ItemViewBinder<VideoDetailBean, InfoViewProvider.ViewHolder> {

    /**
     * atype values compared with getAtype(). "1" is compared inline in the click handlers.
     * specialAType is not final, but nothing here reassigns it.
     */
    private final String textAType = "0";
    private final String videoAType = "2";
    private final String liveAType = "3";
    private String specialAType = "11";

    /**
     * The fields are filled by ButterKnife.bind in the constructor through the generated binding
     * class. Every annotated id must exist in the inflated layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item_img)
        NBAImageView mImageView;
        @BindView(R.id.tv_item_info_title)
        TextView mTitle;
        @BindView(R.id.iv_info_special)
        ImageView mInfoSpecial;
        @BindView(R.id.tv_item_info_date)
        TextView mData;
        @BindView(R.id.tv_comment)
        TextView mComment;
        @BindView(R.id.layout_fav)
        LinearLayout mLayFav;
        @BindView(R.id.iv_video_play)
        ImageView mPlayIcon;
        @BindView(R.id.tv_duration)
        TextView mDuration;
        @BindView(R.id.iv_fav)
        ImageView ivFav;
        @BindView(R.id.tv_fav)
        TextView tvFav;
        @BindView(R.id.tv_fav_num)
        TextView tvAnimNum;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View root = inflater.inflate(R.layout.item_fragment_info_text_news, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final VideoDetailBean video) {
        Context context = holder.itemView.getContext();
        // publishTime is in seconds, e.g. "1500" becomes 1500000 ms. When it is empty, the date
        // view is cleared.
        if (!TextUtils.isEmpty(video.publishTime)) {
            holder.mData.setText(TimeUtil.formatTime((Long.valueOf(video.publishTime) * 1000), 0));
        } else {
            holder.mData.setText("");
        }
        // The shown count comes from AppCount, keyed by the news id, rather than straight from the
        // bean. Writing it back keeps video.commentNum equal to what the row displays.
        long commentCount = AppCount.getShared().clampToOtherFloor(video.commentNum, video.getNewsId());
        video.commentNum = commentCount;
        holder.mComment.setText(ArithUtil.formatCount(commentCount));
        holder.mTitle.setText(video.getTitle());
        // Title colour follows a boolean stored in Prefs under the news id, defaulting to false:
        // gray when it is true, dark blue otherwise. Holders are recycled, so both branches must
        // set a colour.
        if (Prefs.getInstance(holder.itemView.getContext()).getBoolean(video.getNewsId(), false)) {
            holder.mTitle.setTextColor(ColorUtil.getColor(context, R.color.list_title_gray));
        } else {
            holder.mTitle.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        }
        // Same write-back as the comment count. The like animation's onEnd later shows
        // video.upNum, so it starts from this clamped value.
        long upCount = AppCount.getShared().clampToFloor(video.upNum, video.getNewsId());
        video.upNum = upCount;
        holder.tvFav.setText(ArithUtil.formatCount(upCount));
        holder.mImageView.setOptions(10);
        holder.mImageView.loadImage(video.getImgurl2());
        // Each branch sets all three visibilities, because a recycled holder may still carry the
        // state of a row of another type.
        if (TextUtils.equals(video.getAtype(), specialAType)) {
            holder.mInfoSpecial.setVisibility(View.VISIBLE);
            holder.mLayFav.setVisibility(View.GONE);
            holder.mComment.setVisibility(View.GONE);
        } else {
            holder.mInfoSpecial.setVisibility(View.GONE);
            holder.mLayFav.setVisibility(View.VISIBLE);
            holder.mComment.setVisibility(View.VISIBLE);
        }
        // Video ("2") and live ("3") rows show the play icon and the duration text. All other
        // types hide both.
        if (TextUtils.equals(video.getAtype(), videoAType) || TextUtils.equals(video.getAtype(), liveAType)) {
            holder.mPlayIcon.setVisibility(View.VISIBLE);
            holder.mDuration.setText(video.getDuration());
            holder.mDuration.setVisibility(View.VISIBLE);
        } else {
            holder.mPlayIcon.setVisibility(View.GONE);
            holder.mDuration.setVisibility(View.GONE);
        }

        // The row shows as liked if either the bean flag or the AppCount flag for this id is set.
        // The bean flag is then forced true so the two agree on later binds.
        boolean isFav = AppCount.getShared().getFlag(video.getNewsId());

        if (video.hasFav || isFav) {
            video.hasFav = true;
            holder.ivFav.setImageResource(R.drawable.icon_like_on);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
        } else {
            holder.ivFav.setImageResource(R.drawable.icon_like_nor);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue));
        }
        // getPosition(holder) is evaluated when the tap happens, not at bind time, so the posted
        // position follows later moves of the item. A row tap posts two false flags, then the
        // video-or-live flag, the type "1" flag and the special flag.
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventBus.getDefault().post(
                        new EventVideoClick(getPosition(holder), video, false, false,
                                TextUtils.equals(video.getAtype(), videoAType) || TextUtils.equals(video.getAtype(), liveAType),
                                TextUtils.equals(video.getAtype(), "1"),
                        TextUtils.equals(video.getAtype(), specialAType))
                );
            }
        });
        // A like tap posts both leading flags as true and uses the six-argument constructor
        // without a special flag. It then plays the like animation locally, without waiting for
        // any result of the event.
        holder.mLayFav.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventBus.getDefault().post(
                        new EventVideoClick(getPosition(holder), video, true, true,
                                TextUtils.equals(video.getAtype(), videoAType) || TextUtils.equals(video.getAtype(), liveAType),
                                TextUtils.equals(video.getAtype(), "1"))
                );
                // Stops any view animation still running on the icon before the bounce below
                // drives its scale.
                holder.ivFav.clearAnimation();
                AnimUtil.pulseAlpha(holder.tvAnimNum);
                new BounceAnimator(1, 1.5f) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onUpdate(ValueAnimator animation) {
                        // Each animated value is applied as both the X and Y scale of the like
                        // icon.
                        holder.ivFav.setScaleX((Float) animation.getAnimatedValue());
                        holder.ivFav.setScaleY((Float) animation.getAnimatedValue());
                    }

                    @Override
                    public void onEnd(Animator animation) {
                        holder.ivFav.setImageResource(R.drawable.icon_like_on);
                        holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
                        holder.tvFav.setText(ArithUtil.formatCount(video.upNum));
                        holder.tvAnimNum.animate().alpha(0).setDuration(300).start();
                    }
                }.start();
            }
        });
        // A comment-count tap posts true and false as the two leading flags, which tells the
        // handler it came from the comment view rather than the row or the like area.
        holder.mComment.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventBus.getDefault().post(
                        new EventVideoClick(getPosition(holder), video, true, false,
                                TextUtils.equals(video.getAtype(), videoAType) || TextUtils.equals(video.getAtype(), liveAType),
                                TextUtils.equals(video.getAtype(), "1")));
            }
        });
        // Runs on every bind, even when the special badge is hidden.
        ThemeUtils.setSpecialPinImage(holder.mInfoSpecial);
    }
}
