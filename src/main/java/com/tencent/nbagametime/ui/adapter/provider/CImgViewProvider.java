/*
 * Binds photo-gallery items (VideoDetailBean) into rows of a multi-type RecyclerView list.
 * onCreateViewHolder inflates the row, and ButterKnife fills the holder's views. onBindViewHolder
 * sizes the cover to the screen width and fills in the time, the counts, the title and the image
 * count. It colours the row by its read flag in Prefs and colours the like icon by hasFav or the
 * shared AppCount flag. Taps on the like area, on the reply count and on the whole row each post
 * an EventVideoClick to the default EventBus. The like tap also plays a bounce on the icon and
 * then shows it as liked.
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

/**
 * 图集数据显示
 */
public class CImgViewProvider extends ItemViewBinder<VideoDetailBean, CImgViewProvider.ViewHolder> {
    @Override protected ViewHolder onCreateViewHolder(LayoutInflater inflater,
        ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_latest_image, parent, false);
        return new ViewHolder(view);
    }

    @Override protected void onBindViewHolder(ViewHolder holder, VideoDetailBean video) {
        Context ctx = holder.itemView.getContext();

        // 将屏幕宽度赋给图片框
        ViewGroup.LayoutParams mLayoutRL = holder.mLayoutLatestNewsImage
            .getLayoutParams();
        // The frame takes the full screen width and a height equal to that width divided by a
        // fixed ratio, cut to an int. For example, a 1080 px wide screen gives 1080 / 2.4671… =
        // 437.76, so the height is 437 px.
        mLayoutRL.width = ScreenUtil.getScreenWidth(ctx);
        mLayoutRL.height = (int) (mLayoutRL.width / 2.4671052631578947);
        holder.mLayoutLatestNewsImage.setLayoutParams(mLayoutRL);
        ViewGroup.LayoutParams mIvRl = holder.mIvLatestNewsImg.getLayoutParams();
        // The image gets exactly the frame's size, so it fills the frame.
        mIvRl.width = mLayoutRL.width;
        mIvRl.height = mLayoutRL.height;
        holder.mIvLatestNewsImg.setLayoutParams(mIvRl);
        holder.mIvLatestNewsImg.setOptions(15);
        holder.mIvLatestNewsImg.loadImage(video.getImgurl());

        if (!TextUtils.isEmpty(video.publishTime)) {
            // publishTime holds whole seconds, so it is multiplied by 1000 to get milliseconds. A
            // non-numeric value throws NumberFormatException. When it is empty, the time text is
            // cleared.
            holder.mTvLatestNewsDescTime
                .setText(TimeUtil.formatTime(Long.valueOf(video.publishTime) * 1000L, 0L));
        } else {
            holder.mTvLatestNewsDescTime.setText("");
        }
        // The value from AppCount is written back into the bean as well as shown. The like
        // animation's onEnd reads video.upNum, and any later bind of this bean starts from this
        // value.
        long upNum = video.upNum = AppCount.getShared().clampToFloor(video.upNum, video.getNewsId());
        holder.tvFav.setText(ArithUtil.formatCount(upNum));
        // The comment count is handled the same way: the result replaces video.commentNum before
        // it is formatted.
        long commentNum = video.commentNum =
            AppCount.getShared().clampToOtherFloor(video.commentNum, video.getNewsId());
        holder.mTvLatestNewsReplyNum.setText(ArithUtil.formatCount(commentNum));
        holder.tvTitle.setText(video.getTitle());
        // 已读未读，显示不同的颜色
        if (Prefs.getInstance(holder.itemView.getContext()).getBoolean(video.getNewsId(), false)) {
            // A read row uses the darker grey for the title, the image count and both line views,
            // and an unread row uses white. The flag is keyed by the news id and defaults to
            // false, so an item with no entry shows as unread.
            holder.tvTitle.setTextColor(ColorUtil.getColor(ctx, R.color.colorDarkerGrey));
            holder.tvImgCount.setTextColor(ColorUtil.getColor(ctx, R.color.colorDarkerGrey));
            holder.mView1.setBackgroundColor(ColorUtil.getColor(ctx, R.color.colorDarkerGrey));
            holder.mView2.setBackgroundColor(ColorUtil.getColor(ctx, R.color.colorDarkerGrey));
        } else {
            holder.tvTitle.setTextColor(ColorUtil.getColor(ctx, R.color.colorWhite));
            holder.tvImgCount.setTextColor(ColorUtil.getColor(ctx, R.color.colorWhite));
            holder.mView1.setBackgroundColor(ColorUtil.getColor(ctx, R.color.colorWhite));
            holder.mView2.setBackgroundColor(ColorUtil.getColor(ctx, R.color.colorWhite));
        }
        holder.tvImgCount.setText(video.getImg_count());

        // 判断用户是不是赞过
        boolean flag = AppCount.getShared().getFlag(video.getNewsId());
        if (video.hasFav || flag) {
            // When only the shared flag said the item was liked, the bean is marked too, so from
            // here on the bean and AppCount agree.
            video.hasFav = true;
            holder.ivFav.setImageResource(R.drawable.icon_like_on);
            holder.tvFav.setTextColor(ColorUtil.getColor(ctx, R.color.colorAccent));
        } else {
            holder.ivFav.setImageResource(R.drawable.icon_like_nor);
            holder.tvFav.setTextColor(ColorUtil.getColor(ctx, R.color.colorGreyBlue));
        }

        // Each bind sets new listeners, which replace those left on this recycled holder by the
        // item it showed before. The closures capture this bind's video and holder.
        holder.favLayout.setOnClickListener(new ThrottleFirstClickListener() {
            @Override public void onThrottleClick(View v) {
                // getPosition(holder) is read at click time, so the event carries the row's
                // current position even if items have moved since the bind. The three posts in
                // this method differ only in their first two flags: true,true here, true,false for
                // the reply count and false,false for the row.
                EventBus.getDefault().post(new EventVideoClick(getPosition(holder),
                    video, true, true, false, true));
                holder.ivFav.clearAnimation();
                AnimUtil.pulseAlpha(holder.tvAnimNum);
                // The liked look is not applied on tap but in onEnd, after the bounce finishes. It
                // is applied whatever the receivers of the event do.
                new BounceAnimator(1, 1.5f) {
                    @Override public void onStart() {
                        super.onStart();
                    }

                    // Each animated value is copied to both scale X and scale Y, so the icon keeps
                    // its proportions while it bounces.
                    @Override public void onUpdate(ValueAnimator animation) {
                        holder.ivFav.setScaleX((Float) animation.getAnimatedValue());
                        holder.ivFav.setScaleY((Float) animation.getAnimatedValue());
                    }

                    // video.upNum is read here, when the animation ends, not when the row was
                    // bound. tvAnimNum is then faded to fully transparent over 300 ms.
                    @Override public void onEnd(Animator animation) {
                        holder.ivFav.setImageResource(R.drawable.icon_like_on);
                        holder.tvFav.setTextColor(ColorUtil.getColor(ctx, R.color.colorAccent));
                        holder.tvFav.setText(ArithUtil.formatCount(video.upNum));
                        holder.tvAnimNum.animate().alpha(0).setDuration(300).start();
                    }
                }.start();
            }
        });

        // A tap on the reply count posts the event with flags true,false,false,true and plays no
        // animation.
        holder.mTvLatestNewsReplyNum.setOnClickListener(new ThrottleFirstClickListener() {
            @Override public void onThrottleClick(View v) {
                EventBus.getDefault().post(new EventVideoClick(getPosition(holder), video, true, false, false, true));
            }
        });
        // The whole-row listener posts the event with its first two flags false.
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override public void onThrottleClick(View v) {
                EventBus.getDefault().post(new EventVideoClick(getPosition(holder), video, false, false, false, true));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_latest_news_img) NBAImageView mIvLatestNewsImg;
        @BindView(R.id.layout_latest_news_image) FrameLayout mLayoutLatestNewsImage;
        @BindView(R.id.tv_latest_news_desc) TextView mTvLatestNewsDesc;
        @BindView(R.id.tv_latest_news_desc_time) TextView mTvLatestNewsDescTime;
        @BindView(R.id.tv_latest_news_reply_num) TextView mTvLatestNewsReplyNum;
        @BindView(R.id.tv_latest_img_count) TextView tvImgCount;
        @BindView(R.id.tv_latest_img_title) TextView tvTitle;
        @BindView(R.id.layout_fav) LinearLayout favLayout;
        @BindView(R.id.tv_fav) TextView tvFav;
        @BindView(R.id.iv_fav) ImageView ivFav;
        @BindView(R.id.tv_fav_num) TextView tvAnimNum;
        @BindView(R.id.v_line1) View mView1;
        @BindView(R.id.v_line2) View mView2;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
