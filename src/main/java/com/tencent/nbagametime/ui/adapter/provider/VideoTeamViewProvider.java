/*
 * Binds a video item into the same row layout as the tab provider, but for a team list. The liked
 * state here is read from a Prefs flag keyed by news id plus the logged-in user's uin rather than
 * from AppCount. The comment and like counts are shown straight from the bean without adjustment.
 * Taps post EventVideoClick events on the default EventBus with the same flag patterns as the tab
 * provider. The like tap also bounces the heart icon and then shows the count plus one.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ScreenUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.VideoDetailBean;
import com.tencent.nbagametime.model.event.EventVideoClick;
import com.tencent.nbagametime.ui.widget.BounceAnimator;
import com.tencent.nbagametime.utils.AnimUtil;
import com.tencent.nbagametime.utils.ArithUtil;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class VideoTeamViewProvider extends ItemViewBinder<VideoDetailBean, VideoTeamViewProvider.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The row is inflated without attaching; RecyclerView adds it, and the parent only
        // resolves layout params.
        View root = inflater.inflate(R.layout.item_tab_video, parent, false);
        return new ViewHolder(root);
    }

    private String emptyId = "-1";

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final VideoDetailBean detail) {
        final Context context = holder.itemView.getContext();
        // cover spans the screen width at a 64:33 aspect ratio
        ViewGroup.LayoutParams params = holder.mIvLatestNewsImg.getLayoutParams();
        params.width = ScreenUtil.getScreenWidth(context);
        // The integer cast drops the fraction, e.g. a 720 px wide screen gives 720 / 1.9394 =
        // 371.25, so the height is 371.
        params.height = (int) (params.width / 1.9393939393939394);
        // Only the image is resized in this method; the surrounding frame keeps whatever height
        // the layout gives it.
        holder.mIvLatestNewsImg.setLayoutParams(params);
        holder.mIvLatestNewsImg.setOptions(1);
        holder.mIvLatestNewsImg.loadImage(detail.getImgurl());
        holder.mTvLatestNewsDesc.setText(detail.getTitle());
        // The count comes from commentsNum, not commentNum as in the tab provider.
        holder.mTvLatestNewsReplyNum.setText(ArithUtil.formatNumber(detail.commentsNum));
        holder.tvFav.setText(ArithUtil.formatNumber(detail.upNum));
        holder.mDuration.setText(detail.getDuration());
        // The key is the news id with the uin appended as text, so each logged-in user has their
        // own liked flag per item. A missing key reads as false.
        boolean isClick = Prefs.getInstance(context).getBoolean(detail.getNewsId() + LoginManager.getInstance().getLoginInfo().getUin(), false);
        if (isClick) {
            holder.ivFav.setImageResource(R.drawable.icon_like_on);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
        } else {
            holder.ivFav.setImageResource(R.drawable.icon_like_nor);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue));
        }
        holder.favLayout.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // The position is taken when the tap happens, so it matches the row's current
                // place in the adapter.
                EventBus.getDefault().post(new EventVideoClick(getPosition(holder), detail, true, true, true, false));
                // A running animation on the icon is cleared before the new bounce starts.
                holder.ivFav.clearAnimation();
                AnimUtil.pulseAlpha(holder.tvAnimNum);
                new BounceAnimator(1.0f, 1.5f) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        // The bounce value, from 1.0 to 1.5, is applied to both axes so the icon
                        // keeps its proportions.
                        holder.ivFav.setScaleX((Float) valueAnimator.getAnimatedValue());
                        holder.ivFav.setScaleY((Float) valueAnimator.getAnimatedValue());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        holder.ivFav.setImageResource(R.drawable.icon_like_on);
                        holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
                        // Shows upNum plus one without changing the bean, so rebinding this row
                        // later shows upNum again unless the bean is updated elsewhere.
                        holder.tvFav.setText(ArithUtil.formatNumber(detail.upNum + 1));
                        // The pulsed number fades out over 300 ms after the bounce ends.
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
                // A tap on the comment count posts (true, false, true, false), which differs from
                // the like tap only in the second flag.
                EventBus.getDefault().post(new EventVideoClick(getPosition(holder), detail, true, false, true, false));
            }
        });
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventVideoClick data = new EventVideoClick(getPosition(holder), detail, false, false, true, false);
                // The cover frame is attached so the receiver gets the view holding this row's
                // cover.
                data.container = holder.mLayoutLatestNewsImage;
                EventBus.getDefault().post(data);
            }
        });
        holder.mLayoutLatestNewsImage.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // A cover tap differs from a row tap only in the last two flags and carries the
                // same container.
                EventVideoClick data = new EventVideoClick(getPosition(holder), detail, false, false, false, true);
                data.container = holder.mLayoutLatestNewsImage;
                EventBus.getDefault().post(data);
            }
        });
    }

    /**
     * Holds the row's views. The constructor fills each annotated field from the inflated layout,
     * so each listed id must be present in it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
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
