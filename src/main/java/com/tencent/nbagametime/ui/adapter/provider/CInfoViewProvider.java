/*
 * Binds a VideoDetailBean to a news-list row in a multitype RecyclerView, showing the date, title,
 * image, like and comment counts, plus badges chosen by the item's atype. onCreateViewHolder
 * inflates the row and ButterKnife fills the ViewHolder fields. onBindViewHolder then sets every
 * view and installs three click listeners. The listeners change no data here; each posts an
 * EventVideoClick on the default EventBus with the adapter position and flags, and the like click
 * also plays an animation. Bind writes adjusted counts and the like flag back into the bean, so
 * the bean is state shared between binds and listeners.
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

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * 新闻里的视频view
 */
public class CInfoViewProvider extends ItemViewBinder<VideoDetailBean, CInfoViewProvider.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.item_fragment_zhanbao, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull VideoDetailBean video) {
        final Context context = holder.itemView.getContext();
        // publishTime holds seconds and is multiplied by 1000 for TimeUtil, so "1600000000"
        // becomes 1600000000000 ms. A non-empty, non-numeric string makes Long.valueOf throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(video.publishTime)) {
            holder.mData.setText(TimeUtil.formatTime(Long.valueOf(video.publishTime) * 1000, 0L));
        } else {
            // The text is cleared so a recycled row does not keep the previous item's date.
            holder.mData.setText("");
        }
        holder.mTitle.setText(video.getTitle());

        // The title is grey when preferences hold true under the item's news id. The default of
        // false gives unmarked items the dark blue colour.
        if (Prefs.with(holder.itemView.getContext()).getBoolean(video.getNewsId(), false)) {
            holder.mTitle.setTextColor(ColorUtil.getColor(context, R.color.list_title_gray));
        } else {
            // colorDarkBlue
            holder.mTitle.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        }


        // 点赞，评论
        {
            //点赞
            long fixFav = AppCount.getShared().clampToFloor(video.upNum, video.getNewsId());
            // The adjusted count is written back so that the like animation's onEnd, which reads
            // video.upNum, shows the same base value.
            video.upNum = fixFav;
            holder.tvFav.setText(ArithUtil.formatCount(fixFav));
            //评论
            long commentNum = AppCount.getShared().clampToOtherFloor(video.commentNum, video.getNewsId());
            video.commentNum = commentNum;
            holder.mComment.setText(ArithUtil.formatCount(commentNum));
        }
        holder.mImageView.setOptions(10);
        holder.mImageView.loadImage(video.getImgurl2());
        // fav
        boolean isFavAnim = AppCount.getShared().getFlag(video.getNewsId());
        if (video.hasFav || isFavAnim) { //已点赞，无动画
            video.hasFav = true;
            holder.ivFav.setImageResource(R.drawable.icon_like_on);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
        } else { //未点赞，无动画
            holder.ivFav.setImageResource(R.drawable.icon_like_nor);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue));
        }
        // Only atype "11" shows the special badge and hides the like and comment views. Both
        // branches set all three views because rows are recycled.
        if (TextUtils.equals(video.getAtype(), "11")) {
            holder.mInfoSpecial.setVisibility(View.VISIBLE);
            holder.favLayout.setVisibility(View.GONE);
            holder.mComment.setVisibility(View.GONE);
        } else {
            holder.mInfoSpecial.setVisibility(View.GONE);
            holder.favLayout.setVisibility(View.VISIBLE);
            holder.mComment.setVisibility(View.VISIBLE);
        }

        // Atypes "2" and "3" are the ones the click events report as video; only they show the
        // play icon and duration.
        if (TextUtils.equals(video.getAtype(), "2")
                || TextUtils.equals(video.getAtype(), "3")) {
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.tvDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(video.getDuration());
        } else {
            holder.playIcon.setVisibility(View.GONE);
            holder.tvDuration.setVisibility(View.GONE);
        }
        // The like area posts an event with the fourth flag true. The isVideo and isAlbum flags
        // are recomputed from atype at click time.
        holder.favLayout.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // getPosition(holder) is evaluated when the click happens, so it reflects the
                // holder's current adapter position rather than the position at bind time.
                EventBus.getDefault().post(new EventVideoClick(CInfoViewProvider.this.getPosition(holder),
                        video,
                        true,
                        true,//fav
                        TextUtils.equals(video.getAtype(), "2")
                                || TextUtils.equals(video.getAtype(), "3"), // isVideo
                        TextUtils.equals(video.getAtype(), "1"))); // isAlbum
                //动画开始
                holder.ivFav.clearAnimation();
                // tvAnimNum pulses while ivFav scales. The count text is updated only in onEnd,
                // after the animation finishes.
                AnimUtil.pulseAlpha(holder.tvAnimNum);
                BounceAnimator b = new BounceAnimator(1.0f, 1.5f) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onUpdate(ValueAnimator animation) {
                        // The animated value is cast to float, so the animator must produce Float
                        // values. Scale runs over the range the animator was built with (1.0f and
                        // 1.5f).
                        holder.ivFav.setScaleX((float) animation.getAnimatedValue());
                        holder.ivFav.setScaleY((float) animation.getAnimatedValue());
                    }

                    @Override
                    public void onEnd(Animator animation) {
                        // These steps repeat the liked styling from bind and show video.upNum as
                        // it is when the animation ends, not at the time of the click. The
                        // floating count then fades out over 300 ms.
                        holder.ivFav.setImageResource(R.drawable.icon_like_on);
                        holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
                        holder.tvFav.setText(ArithUtil.formatCount(video.upNum));
                        holder.tvAnimNum.animate().alpha(0).setDuration(300).start();
                    }
                };
                b.start();
            }
        });
        // The comment click posts the same event shape with the fourth flag false.
        holder.mComment.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventBus.getDefault().post(new EventVideoClick(CInfoViewProvider.this.getPosition(holder),
                        video,
                        true, // canShowComment
                        false, // isFav
                        TextUtils.equals(video.getAtype(), "2")
                                || TextUtils.equals(video.getAtype(), "3"), // isVideo
                        TextUtils.equals(video.getAtype(), "1"))); // isAlbum
            }
        });
        // The row click uses a plain, unthrottled listener and posts all four flags as false.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventVideoClick(CInfoViewProvider.this.getPosition(holder),
                        video,
                        false,
                        false,
                        false,
                        false));
            }
        });

    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, so they are non-null from
     * construction until an unbind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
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
        TextView tvAnimNum; // 动画结束前的点赞数量

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
