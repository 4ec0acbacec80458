/*
 * Renders a related-video row for a multitype RecyclerView list from a VideoDetailBean and turns
 * taps on it into EventBus events. onCreateViewHolder inflates the row and ButterKnife fills the
 * holder. onBindViewHolder then calls bindVideoItem, which sizes the image, its frame and the
 * shadow from the screen width and fills in the texts. It also reconciles the like count, comment
 * count and collect/like flags against the shared AppCount state, writing the results back into
 * the bean. The click handlers only animate and post events that carry the current adapter
 * position, the bean and sometimes a view, leaving any data change to whoever receives them.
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
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.global.AppCount;
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.VideoDetailBean;
import com.tencent.nbagametime.model.event.EventRelatedShare;
import com.tencent.nbagametime.model.event.EventVideoRelatedCollection;
import com.tencent.nbagametime.model.event.EventVideoRelatedFav;
import com.tencent.nbagametime.model.event.EventVideoRelatedToDetail;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.widget.BounceAnimator;
import com.tencent.nbagametime.utils.AnimUtil;
import com.tencent.nbagametime.utils.ArithUtil;
import com.tencent.nbagametime.utils.ThemeUtils;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class VideoRelatedViewProvider
        extends ItemViewBinder<VideoDetailBean, RecyclerView.ViewHolder> {

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, VideoDetailBean item) {
        // The cast holds because onCreateViewHolder always returns the nested ViewHolder from
        // inflateViewHolder.
        bindVideoItem((ViewHolder) holder, item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    /**
     * Overridable layout hook. A replacement layout must still contain every id the generated
     * binding requires, or holder creation throws.
     */
    protected ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_related_video, parent, false);
        return new ViewHolder(itemView);
    }

    protected void bindVideoItem(ViewHolder holder, final VideoDetailBean video) {
        final Context context = holder.itemView.getContext();

        ViewGroup.LayoutParams cParams = holder.mIvLatestNewsImg.getLayoutParams();
        // Example: on a 1080 px wide screen the height is 1080 / 1.93939… ≈ 556.9, truncated to
        // 556 by the int cast.
        cParams.width = ScreenUtil.getScreenWidth(context);
        // image height follows a fixed aspect ratio of the full screen width
        cParams.height = (int) (cParams.width / 1.9393939393939394);
        holder.mIvLatestNewsImg.setLayoutParams(cParams);

        ViewGroup.LayoutParams fParams = holder.mLayoutLatestNewsImage.getLayoutParams();
        // The frame gets the same height as the image, so the play icon and the click target cover
        // exactly the picture.
        fParams.height = cParams.height;
        holder.mLayoutLatestNewsImage.setLayoutParams(fParams);

        ViewGroup.LayoutParams sParams = holder.shadowView.getLayoutParams();
        // The shadow reaches 69 dp below the image. At a density of 3 that is 556 + 207 = 763 px
        // for the example above.
        sParams.height = cParams.height + DensityUtil.dip2px(context, 69);
        holder.shadowView.setLayoutParams(sParams);

        holder.mIvLatestNewsImg.setOptions(1);
        holder.mIvLatestNewsImg.loadImage(video.getImgurl());
        holder.mTvLatestNewsDesc.setText(video.getTitle());

        Prefs.getInstance(holder.itemView.getContext()).getBoolean(video.getNewsId(), false);

//      点赞数
        video.upNum = AppCount.getShared().clampToFloor(video.upNum, video.getNewsId());

        // upNum has just been replaced by what AppCount.clampToFloor returns for this news id, so
        // the label shows that value and the bean keeps it for later binds and for the like
        // animation.
        holder.tvFav.setText(ArithUtil.formatCount(video.upNum));

//      评论数
        if (video.commentNum == 0L) {
            // A zero commentNum falls back to commentsNum. For example, commentNum 0 and
            // commentsNum 12 give 12 before the AppCount clamp.
            video.commentNum = video.commentsNum;
        }

        // Written back into the bean, so a later bind of the same item starts from the clamped
        // value instead of zero.
        video.commentNum = AppCount.getShared()
                .clampToOtherFloor(video.commentNum, video.getNewsId());

        holder.mTvLatestNewsReplyNum.setText(ArithUtil.formatCount(video.commentNum));
        holder.mDuration.setText(video.getDuration());

        // publishTime is a string of seconds and is multiplied by 1000 for milliseconds. A null or
        // empty value clears the text. A non-numeric value throws NumberFormatException.
        if (!TextUtils.isEmpty(video.publishTime)) {
            holder.mTvLatestNewsDescTime.setText(TimeUtil.formatTime(
                    Long.valueOf(video.publishTime) * 1000, 0));
        } else {
            holder.mTvLatestNewsDescTime.setText("");
        }

        //        收藏

        boolean isCollected = TextUtils.equals(video.getIsCollect(), "1");

        // A non-null AppCount switch for this news id overrides the bean's isCollect. For example,
        // isCollect "1" with a stored switch of false renders as not collected.
        if (AppCount.getShared().getSwitch(video.getNewsId()) != null) {
            isCollected = AppCount.getShared().getSwitch(video.getNewsId());
        }

        // isCollect is normalised to "1" or "-1", so the collection click below toggles from the
        // state actually shown.
        if (isCollected) {
            video.setIsCollect("1");
        } else {
            video.setIsCollect("-1");
        }

        ThemeUtils.setRelatedCollectionBackground(isCollected, holder.cllection);

        holder.cllection.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View view) {
                // Tracking runs before the login check, so it is recorded even when no event is
                // posted.
                AdobeCount.sharedInstance().trackOtherEvent(video.getNewsId(), video.getTitle());
                if (LoginManager.getInstance(context).requireLogin(context)) {
                    // "1" requests "0", and any other value requests "1". The bean itself is not
                    // changed here; the event's receiver gets the requested state, the bean and
                    // the icon to update.
                    String newState = TextUtils.equals(video.getIsCollect(), "1") ? "0" : "1";
                    EventBus.getDefault().post(
                            new EventVideoRelatedCollection(getPosition(holder), newState, video, holder.cllection));
                }
            }
        });

        // Share posts an EventRelatedShare that carries no item data.
        holder.shareView.setOnClickListener(v -> onShareClick(v));

        // The row shows as liked if either the bean's hasFav or the AppCount flag is set. In that
        // case hasFav is forced to true, and it is never reset to false here.
        boolean currentFav = AppCount.getShared().getFlag(video.getNewsId());

        if (!video.hasFav && !currentFav) {
            holder.ivFav.setImageResource(R.drawable.icon_like_nor);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue));
        } else {
            video.hasFav = true;
            holder.ivFav.setImageResource(R.drawable.icon_like_on);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
        }

        holder.favLayout.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View view) {
                // getPosition is evaluated at click time, so the event carries the row's current
                // adapter position rather than the one at bind time.
                EventBus.getDefault()
                        .post(new EventVideoRelatedFav(
                                getPosition(holder), video, true, true, true,
                                false));
                holder.ivFav.clearAnimation();
                AnimUtil.pulseAlpha(holder.tvAnimNum);
                // Scales the like icon from 1 to 1.5 on both axes via onUpdate. onEnd applies the
                // liked look regardless of the previous state.
                new BounceAnimator(1f, 1.5f) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onUpdate(ValueAnimator animation) {
                        holder.ivFav.setScaleX((Float) animation.getAnimatedValue());
                        holder.ivFav.setScaleY((Float) animation.getAnimatedValue());
                    }

                    @Override
                    public void onEnd(Animator animation) {
                        holder.ivFav.setImageResource(R.drawable.icon_like_on);
                        holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
                        // onEnd re-reads video.upNum, so a change made to the bean after the event
                        // was posted and before the animation ends is what gets displayed.
                        holder.tvFav.setText(ArithUtil.formatCount(video.upNum));
                        // Fades the floating count out over 300 ms after the pulse started on
                        // click.
                        holder.tvAnimNum.animate().alpha(0f).setDuration(300).start();
                    }
                }.start();
            }
        });

        holder.mTvLatestNewsReplyNum.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View view) {
                // The reply count, the image and the title all post EventVideoRelatedToDetail with
                // the image frame as container. Only the image tap sets the last flag to true.
                EventVideoRelatedToDetail event = new EventVideoRelatedToDetail(getPosition(holder), video,
                        false, false, false, false);
                event.container = holder.mLayoutLatestNewsImage;
                EventBus.getDefault().post(event);
            }
        });

        holder.mLayoutLatestNewsImage.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View view) {
                EventVideoRelatedToDetail event = new EventVideoRelatedToDetail(getPosition(holder), video,
                        false, false, false, true);
                event.container = holder.mLayoutLatestNewsImage;
                EventBus.getDefault().post(event);
            }
        });

        holder.titleView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View view) {
                EventVideoRelatedToDetail event = new EventVideoRelatedToDetail(getPosition(holder), video,
                        false, false, false, false);
                event.container = holder.mLayoutLatestNewsImage;
                EventBus.getDefault().post(event);
            }
        });

        // Both branches set visibility explicitly because recycled holders keep whatever state the
        // previous item left.
        if (video.isShadow) {
            holder.shadowView.setVisibility(View.VISIBLE);
        } else {
            holder.shadowView.setVisibility(View.GONE);
        }
    }

    /**
     * Its fields are assigned by the generated binding during ButterKnife.bind in the constructor,
     * so they are non-null from construction until unbind.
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

        @BindView(R.id.v_collection)
        ImageView cllection;

        @BindView(R.id.v_share)
        ImageView shareView;

        @BindView(R.id.item_shadow)
        FrameLayout shadowView;

        @BindView(R.id.title_rl)
        View titleView;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * The tapped view is ignored, and every share tap posts an identical empty event.
     */
    private static void onShareClick(View v) {
        EventRelatedShare event = new EventRelatedShare();
        EventBus.getDefault().post(event);
    }
}
