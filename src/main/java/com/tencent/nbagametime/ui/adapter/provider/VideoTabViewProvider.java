/*
 * Renders a video item into a full-width list row for a multitype RecyclerView adapter and turns
 * taps on the row into EventVideoClick events posted on the default EventBus. onCreateViewHolder
 * inflates the row, and the ViewHolder constructor binds its views. onBindViewHolder then sizes
 * the cover, fills the texts, counts and like state, and installs throttled click listeners. The
 * title colour comes from a per-item boolean in Prefs, and the like and comment counts pass
 * through the shared AppCount object and are written back into the bean. As a result, a row
 * reflects state kept outside the bean, and the bean carries the adjusted values into every event
 * it is posted with.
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
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ScreenUtil;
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

public class VideoTabViewProvider extends ItemViewBinder<VideoDetailBean, VideoTabViewProvider.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the root's layout params be resolved.
        View root = inflater.inflate(R.layout.item_tab_video, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final VideoDetailBean detail) {
        final Context context = holder.itemView.getContext();
        // cover spans the screen width at a 64:33 aspect ratio
        ViewGroup.LayoutParams params = holder.mIvLatestNewsImg.getLayoutParams();
        params.width = ScreenUtil.getScreenWidth(context);
        // The cast truncates, e.g. a 1080 px screen gives 1080 / 1.9394 = 556.875, so the height
        // is 556.
        params.height = (int) (params.width / 1.9393939393939394);
        holder.mIvLatestNewsImg.setLayoutParams(params);
        // The frame around the cover gets the same height so it wraps the image exactly; its width
        // is left as the layout set it.
        ViewGroup.LayoutParams params2 = holder.mLayoutLatestNewsImage.getLayoutParams();
        params2.height = params.height;
        holder.mLayoutLatestNewsImage.setLayoutParams(params2);
        holder.mIvLatestNewsImg.setOptions(1);
        holder.mIvLatestNewsImg.loadImage(detail.getImgurl());
        holder.mTvLatestNewsDesc.setText(detail.getTitle());
        // The flag is stored under the bare news id; a missing key reads as false and leaves the
        // title dark blue.
        boolean isRead = Prefs.getInstance(holder.itemView.getContext()).getBoolean(detail.getNewsId(), false);
        if (isRead) {
            holder.mTvLatestNewsDesc.setTextColor(ColorUtil.getColor(context, R.color.list_title_gray));
        } else {
            holder.mTvLatestNewsDesc.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        }
        // The value returned for this news id replaces upNum in the bean, so the count shown here,
        // and the one shown when the like animation ends, both use the adjusted number.
        detail.upNum = AppCount.getShared().clampToFloor(detail.upNum, detail.getNewsId());
        holder.tvFav.setText(ArithUtil.formatNumber(detail.upNum));
        // A zero commentNum falls back to commentsNum; any non-zero commentNum is kept as is
        // before the AppCount adjustment.
        if (detail.commentNum == 0) {
            detail.commentNum = detail.commentsNum;
        }
        detail.commentNum = AppCount.getShared().clampToOtherFloor(detail.commentNum, detail.getNewsId());
        holder.mTvLatestNewsReplyNum.setText(ArithUtil.formatNumber(detail.commentNum));
        holder.mDuration.setText(detail.getDuration());
        if (!TextUtils.isEmpty(detail.publishTime)) {
            // publishTime holds seconds as text, scaled to milliseconds, e.g. "120" becomes
            // 120000. Non-numeric text makes Long.valueOf throw; empty or null text never reaches
            // it.
            holder.mTvLatestNewsDescTime.setText(TimeUtil.formatTime(Long.valueOf(detail.publishTime).longValue() * 1000, 0));
        } else {
            // The text is cleared so a recycled row does not keep the previous item's time.
            holder.mTvLatestNewsDescTime.setText("");
        }
        boolean isClick = AppCount.getShared().getFlag(detail.getNewsId());
        // Either source marks the item as liked, and hasFav is then set on the bean. The liked
        // state therefore stays with the bean even if the AppCount flag later reads false.
        if (detail.hasFav || isClick) {
            detail.hasFav = true;
            holder.ivFav.setImageResource(R.drawable.icon_like_on);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
        } else {
            holder.ivFav.setImageResource(R.drawable.icon_like_nor);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue));
        }
        // The four booleans differ per tap target: like (true, true, true, false), comments (true,
        // false, true, false), row (false, false, true, false) and cover (false, false, false,
        // true).
        holder.favLayout.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // getPosition(holder) is read at tap time, not bind time, so the position stays
                // correct if rows moved after binding.
                EventBus.getDefault().post(new EventVideoClick(getPosition(holder), detail, true, true, true, false));
                // Any running animation on the icon is cleared first so the new bounce starts from
                // a fresh state.
                holder.ivFav.clearAnimation();
                AnimUtil.pulseAlpha(holder.tvAnimNum);
                new BounceAnimator(1.0f, 1.5f) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        // The animated value runs from 1.0 to 1.5 and scales both axes equally, so
                        // the icon grows without distortion.
                        holder.ivFav.setScaleX((Float) valueAnimator.getAnimatedValue());
                        holder.ivFav.setScaleY((Float) valueAnimator.getAnimatedValue());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        holder.ivFav.setImageResource(R.drawable.icon_like_on);

                        holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
                        // The count is read from detail.upNum as it stands when the animation
                        // ends; nothing in this class adds to it.
                        holder.tvFav.setText(ArithUtil.formatNumber(detail.upNum));
                        // The number pulsed by pulseAlpha fades back out over 300 ms once the
                        // bounce is over.
                        holder.tvAnimNum.animate()
                                .alpha(0)
                                .setDuration(300)
                                .start();
                    }
                }.start();
            }
        });

        holder.mTvLatestNewsReplyNum.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventBus.getDefault().post(new EventVideoClick(getPosition(holder), detail, true, false, true, false));
            }
        });
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventVideoClick data = new EventVideoClick(getPosition(holder), detail, false, false, true, false);
                // The cover frame travels with the event so the receiver gets the view that holds
                // this row's cover.
                data.container = holder.mLayoutLatestNewsImage;
                EventBus.getDefault().post(data);
            }
        });
        holder.mLayoutLatestNewsImage.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // A tap on the cover differs from a tap elsewhere on the row only in the last two
                // flags; both events carry the same container.
                EventVideoClick data = new EventVideoClick(getPosition(holder), detail, false, false, false, true);
                data.container = holder.mLayoutLatestNewsImage;
                EventBus.getDefault().post(data);
            }
        });
        // A null or empty flag both blanks and hides the label, so a recycled row never shows a
        // previous item's flag.
        holder.mTextFlag.setText(TextUtils.isEmpty(detail.flag) ? "" : detail.flag);
        holder.mTextFlag.setVisibility(TextUtils.isEmpty(detail.flag) ? View.GONE : View.VISIBLE);
    }

    /**
     * Holds the row's views. The constructor fills every annotated field from the item_tab_video
     * layout, so each id listed here must exist in it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_flag)
        TextView mTextFlag;
        @BindView(R.id.tv_duration)
        TextView mDuration;
        @BindView(R.id.img_video)
        NBAImageView mIvLatestNewsImg;
        @BindView(R.id.iv_latest_video_play)
        ImageView mIvLatestVideoPlay;

        @BindView(R.id.layout_latest_news_image)
        FrameLayout mLayoutLatestNewsImage;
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

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
