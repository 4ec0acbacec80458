/*
 * Renders one related video (a VideoDetailBean) as a list card in a multitype RecyclerView adapter
 * and turns taps on it into EventBus events. onCreateViewHolder inflates the card and the holder
 * binds its views. onBindViewHolder then sizes the thumbnail to the screen width, fills text and
 * counters, and reconciles the bean's like and collect state with values kept in AppCount, writing
 * the reconciled values back into the bean. Listeners are replaced on every bind and capture the
 * holder and the bean, so a tap acts on the item bound last and asks getPosition for the current
 * adapter position. Collecting, liking and navigation themselves happen in whoever subscribes to
 * the posted events.
 */
package com.tencent.nbagametime.ui.adapter.provider.videodetailprovider;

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
import com.tencent.nbagametime.manager.login.LoginManager;
import com.tencent.nbagametime.model.VideoDetailBean;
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

public class StudyViewProvider extends ItemViewBinder<VideoDetailBean, StudyViewProvider.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View root = inflater.inflate(R.layout.item_study_video, parent, false);
        return new ViewHolder(root);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_latest_news_desc)
        TextView mTvLatestNewsDesc;
        @BindView(R.id.tv_latest_news_desc_time)
        TextView mTvLatestNewsDescTime;
        @BindView(R.id.tv_latest_news_reply_num)
        TextView mTvLatestNewsReplyNum;
        @BindView(R.id.layout_latest_news_image)
        FrameLayout mLayoutLatestNewsImage;
        @BindView(R.id.iv_latest_video_play)
        ImageView mIvLatestVideoPlay;
        @BindView(R.id.img_video)
        NBAImageView mIvLatestNewsImg;
        @BindView(2131297808)
        TextView mDuration;
        @BindView(R.id.layout_fav)
        LinearLayout favLayout;
        @BindView(R.id.tv_fav)
        TextView tvFav;
        @BindView(R.id.iv_fav)
        ImageView ivFav;
        @BindView(R.id.v_collection)
        ImageView cllection;
        @BindView(R.id.title_rl)
        View titleView;
        @BindView(R.id.tv_fav_num)
        TextView tvAnimNum;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final VideoDetailBean video) {
        final Context context = holder.itemView.getContext();
        ViewGroup.LayoutParams lp = holder.mIvLatestNewsImg.getLayoutParams();
        // The thumbnail spans the full screen width, and its height is the width divided by
        // 1.9393..., truncated by the int cast; a 1080 px screen gives 1080 / 1.9393... = 556.875,
        // so 556 px.
        lp.width = ScreenUtil.getScreenWidth(context);
        lp.height = (int) (lp.width / 1.9393939393939394);
        holder.mIvLatestNewsImg.setLayoutParams(lp);
        ViewGroup.LayoutParams layoutParams = holder.mLayoutLatestNewsImage.getLayoutParams();
        // The tappable image frame gets the same height so it matches the thumbnail.
        layoutParams.height = lp.height;
        holder.mLayoutLatestNewsImage.setLayoutParams(layoutParams);
        holder.mIvLatestNewsImg.setOptions(1);
        holder.mIvLatestNewsImg.loadImage(video.getImgurl());
        holder.mTvLatestNewsDesc.setText(video.getTitle());

        Prefs.getInstance(holder.itemView.getContext()).getBoolean(video.getNewsId(), false);

        // The count returned by AppCount for this news id replaces upNum in the bean itself, so
        // the like animation's end text later shows this same adjusted value.
        video.upNum = AppCount.getShared().clampToFloor(video.upNum, video.getNewsId());
        holder.tvFav.setText(ArithUtil.formatCount(video.upNum));

        // The item may carry its comment count in either commentNum or commentsNum; a zero
        // commentNum falls back to commentsNum before the AppCount adjustment.
        if (video.commentNum == 0) {
            video.commentNum = video.commentsNum;
        }
        video.commentNum = AppCount.getShared().clampToOtherFloor(video.commentNum, video.getNewsId());
        holder.mTvLatestNewsReplyNum.setText(ArithUtil.formatCount(video.commentNum));

        holder.mDuration.setText(video.getDuration());
        // publishTime is read as seconds and multiplied by 1000 for milliseconds. An empty value
        // clears the time text.
        if (!TextUtils.isEmpty(video.publishTime)) {
            // Long.valueOf throws NumberFormatException if publishTime is not a plain integer.
            holder.mTvLatestNewsDescTime.setText(TimeUtil.formatTime(Long.valueOf(video.publishTime) * 1000, 0));
        } else {
            holder.mTvLatestNewsDescTime.setText("");
        }

        // a locally stored collect state overrides the one delivered with the item
        boolean isFav = TextUtils.equals(video.getIsCollect(), "1");
        // null means nothing is stored for this news id, so the item's own isCollect value stands.
        Boolean favConfig = AppCount.getShared().getSwitch(video.getNewsId());
        if (favConfig != null) {
            isFav = favConfig;
        }

        // The resolved state is written back as "1" or "-1", so the collect click below reads the
        // same state the icon shows.
        if (isFav) {
            video.setIsCollect("1");
        } else {
            video.setIsCollect("-1");
        }
        ThemeUtils.setRelatedCollectionBackground(isFav, holder.cllection);
        holder.cllection.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                //相关视频收藏
                AdobeCount.getInstance().trackRelatedVideoCollect(video.getNewsId(), video.getTitle());
                // Nothing is posted when requireLogin returns false.
                if (LoginManager.getInstance(context).requireLogin(context)) {
                    // The flag asks for the opposite of the current state: "0" when the item is
                    // collected ("1"), and "1" otherwise, including "-1". The bean is not changed
                    // here; the event carries the bean and the icon view for the subscriber.
                    String flag = TextUtils.equals(video.getIsCollect(), "1") ? "0" : "1";
                    EventBus.getDefault().post(new EventVideoRelatedCollection(StudyViewProvider.this.getPosition(holder), flag, video, holder.cllection));
                }
            }
        });

        final Boolean hasFavConfig = AppCount.getShared().getFlag(video.getNewsId());

        // A like from either source sets hasFav, and the else branch never clears it, so a liked
        // bean stays liked across rebinds.
        if (video.hasFav || hasFavConfig) {
            video.hasFav = true;
            holder.ivFav.setImageResource(R.drawable.icon_like_on);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
        } else {
            holder.ivFav.setImageResource(R.drawable.icon_like_nor);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue));
        }

        holder.favLayout.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // The liked look is applied when the bounce ends, whatever the subscriber does
                // with the event; the count text then reads video.upNum as it stands at that
                // moment.
                EventBus.getDefault().post(new EventVideoRelatedFav(StudyViewProvider.this.getPosition(holder), video, true, true, true, false));
                // Stops any view animation still attached to the icon, since the bounce sets its
                // scale directly.
                holder.ivFav.clearAnimation();
                AnimUtil.pulseAlpha(holder.tvAnimNum);
                //动画
                new BounceAnimator(1f, 1.5f) {
                    @Override
                    public void onAnimationStart() {
                        super.onAnimationStart();
                    }

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The animated value is applied to both axes so the icon scales uniformly.
                        holder.ivFav.setScaleX((float) animation.getAnimatedValue());
                        holder.ivFav.setScaleY((float) animation.getAnimatedValue());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        holder.ivFav.setImageResource(R.drawable.icon_like_on);
                        holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
                        holder.tvFav.setText(ArithUtil.formatCount(video.upNum));
                        // Fades the number pulsed by pulseAlpha back out over 300 ms.
                        holder.tvAnimNum.animate().alpha(0f).setDuration(300).start();
                    }
                }.start();
            }
        });

        // The reply count, the image frame and the title all post EventVideoRelatedToDetail with
        // the image frame as container; only the image frame sets the last flag to true.
        holder.mTvLatestNewsReplyNum.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventVideoRelatedToDetail eventVideoRelatedToDetail = new EventVideoRelatedToDetail(StudyViewProvider.this.getPosition(holder), video, false, false, false, false);
                eventVideoRelatedToDetail.container = holder.mLayoutLatestNewsImage;
                EventBus.getDefault().post(eventVideoRelatedToDetail);
            }
        });
        holder.mLayoutLatestNewsImage.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventVideoRelatedToDetail eventVideoRelatedToDetail = new EventVideoRelatedToDetail(StudyViewProvider.this.getPosition(holder), video, false, false, false, true);
                eventVideoRelatedToDetail.container = holder.mLayoutLatestNewsImage;
                EventBus.getDefault().post(eventVideoRelatedToDetail);
            }
        });
        holder.titleView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                EventVideoRelatedToDetail eventVideoRelatedToDetail = new EventVideoRelatedToDetail(StudyViewProvider.this.getPosition(holder), video, false, false, false, false);
                eventVideoRelatedToDetail.container = holder.mLayoutLatestNewsImage;
                EventBus.getDefault().post(eventVideoRelatedToDetail);
            }
        });
    }

}
