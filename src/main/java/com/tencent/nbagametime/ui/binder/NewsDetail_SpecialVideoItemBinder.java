/*
 * Binds a NewsDetailItem.VideoContent into a full-width video row for a RecyclerView adapter built
 * on BaseItemViewBinder. onCreateViewHolder inflates item_tab_video into a ButterKnife-bound
 * ViewHolder; onBindViewHolder casts its arguments and delegates to bindItem. bindItem sizes the
 * thumbnail to a 16:9 box across the screen and fills title, duration, time and episode flag. It
 * merges like count and state from UserHandleNewsManager into the content and sets three throttled
 * click listeners: the like row toggles the like, while the content area and the image frame each
 * send a PageItemClickEvent with a different click area.
 */
package com.tencent.nbagametime.ui.binder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midavel.account.manager.UserHandleNewsManager;
import com.midavel.base.utils.ArithUtil;
import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.events.PageItemClickEvent;
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem;
import com.tencent.nbagametime.ui.helper.ViewHelper;

public class NewsDetail_SpecialVideoItemBinder
        extends BaseItemViewBinder {
    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Any item other than VideoContent, or a holder from another binder, fails the casts with
        // ClassCastException.
        bindItem((ViewHolder) holder, (NewsDetailItem.VideoContent) item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    static class ViewHolder
            extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_anim_num)
        TextView tvAnimNum;
        @BindView(R.id.tv_fav)
        TextView tvFav;
        @BindView(R.id.iv_fav)
        ImageView ivFav;
        @BindView(R.id.lay_fav)
        LinearLayout favLayout;
        @BindView(R.id.tv_duration)
        TextView mDuration;
        @BindView(R.id.tv_flag)
        TextView mTextFlag;
        @BindView(R.id.video_content)
        RelativeLayout video_content;
        @BindView(R.id.iv_latest_news_img)
        NBAImageView mIvLatestNewsImg;
        @BindView(R.id.layout_latest_news_image)
        FrameLayout mLayoutLatestNewsImage;
        @BindView(R.id.iv_latest_news_play)
        ImageView mIvLatestVideoPlay;
        @BindView(R.id.tv_latest_news_desc)
        TextView mTvLatestNewsDesc;
        @BindView(R.id.tv_latest_news_desc_time)
        TextView mTvLatestNewsDescTime;
        @BindView(R.id.tv_latest_news_reply_num)
        TextView mTvLatestNewsReplyNum;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    protected ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_tab_video, parent, false);
        return new ViewHolder(view);
    }

    protected void bindItem(final ViewHolder holder, final NewsDetailItem.VideoContent video) {
        final Context context = holder.itemView.getContext();

        ViewGroup.LayoutParams params = holder.mIvLatestNewsImg.getLayoutParams();
        // The thumbnail spans the full screen width and its height is width / 1.7777778,
        // truncated, which gives 16:9: a 1080 px screen yields 607 px.
        params.width = ScreenUtil.getScreenWidth(context);
        params.height = (int) (params.width / 1.7777778F);
        holder.mIvLatestNewsImg.setLayoutParams(params);

        // Only the frame's height is copied from the image, so the frame's width stays whatever
        // the layout gives it.
        ViewGroup.LayoutParams frameParams = holder.mLayoutLatestNewsImage.getLayoutParams();
        frameParams.height = params.height;
        holder.mLayoutLatestNewsImage.setLayoutParams(frameParams);

        holder.mIvLatestNewsImg.setOptions(1);
        holder.mIvLatestNewsImg.loadImage(video.getThumbnail2x());
        holder.mTvLatestNewsDesc.setText(video.getTitle());

        // The news id is also the Prefs key for the read flag tested below; a missing key reads as
        // false and keeps the title dark blue.
        String newsId = video.getNewsId();
        //如果已经读过
        if (Prefs.getInstance(holder.itemView.getContext()).getBoolean(newsId, false)) {
            holder.mTvLatestNewsDesc.setTextColor(ColorUtil.getColor(context, R.color.list_title_gray));
        } else {
            holder.mTvLatestNewsDesc.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        }

        long totalUp = video.getLike_num();
        // The count from getMaxFavoriteCount replaces the server count and is written back into
        // video, so the toggle and later binds use the same number.
        totalUp = UserHandleNewsManager.INSTANCE.getMaxFavoriteCount(totalUp, video.getNewsId());
        video.setLike_num(totalUp);
        holder.tvFav.setText(ArithUtil.formatNumber(totalUp));
        // Unlike the info row, duration text is set on every video row with no empty check and no
        // visibility change.
        holder.mDuration.setText(video.getPlayDuration());
        holder.mTvLatestNewsDescTime.setText(TimeUtil.formatTime(video.getPublishTime(), 0L));

        // Like state is the OR of the server flag and isLiked for this news id; once true it is
        // copied into video and never cleared here.
        boolean isLiked = UserHandleNewsManager.INSTANCE.isLiked(video.getNewsId());
        //判断服务端的数据是否是 true，如果是true，多章喜欢，也是根据 id 来判断的
        if (video.getLiked() || isLiked) {
            video.setLiked(true);
            holder.ivFav.setImageResource(R.drawable.icon_like_on);
            holder.tvFav.setTextColor(ColorUtil.getColor(
                    context, R.color.colorAccent));
        } else {
            holder.ivFav.setImageResource(R.drawable.icon_like_nor);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue));
        }

        // The like row hands the item and this row's like views to ViewHelper.toggleFav, the same
        // call the info row uses.
        holder.favLayout.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                ViewHelper.INSTANCE.toggleFav(video, holder.tvAnimNum, holder.ivFav, holder.tvFav, context);
            }
        });

        // Taps handled by video_content report ListItemArea, and taps on the image frame report
        // PlayArea. Both pass the frame as container, and the position is read at click time.
        holder.video_content.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // A fresh event is built on every tap, so getPosition reflects the holder's
                // position at that moment.
                PageItemClickEvent event = new PageItemClickEvent(getPosition(holder), video, ItemClickArea.ListItemArea);
                event.container = holder.mLayoutLatestNewsImage;
                OnItemEventListener eventListener = getOnItemEventListener();
                if (eventListener != null) {
                    eventListener.onItemEvent(event);
                }
            }
        });

        holder.mLayoutLatestNewsImage.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                PageItemClickEvent event = new PageItemClickEvent(getPosition(holder), video, ItemClickArea.PlayArea);
                event.container = holder.mLayoutLatestNewsImage;
                OnItemEventListener eventListener = getOnItemEventListener();
                if (eventListener != null) {
                    eventListener.onItemEvent(event);
                }
            }
        });
        // Null or empty episode text both clears the flag and hides it with GONE, so the flag
        // takes no space; the Dapian row instead keeps it visible with empty text.
        holder.mTextFlag.setText(TextUtils.isEmpty(video.getEpisodeUpdated()) ? "" : video.getEpisodeUpdated());
        holder.mTextFlag.setVisibility(TextUtils.isEmpty(video.getEpisodeUpdated()) ? View.GONE : View.VISIBLE);
    }
}
