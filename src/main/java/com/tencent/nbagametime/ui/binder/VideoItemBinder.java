/*
 * Binds a VideoTypeViewModel to a video list row: a thumbnail sized to the screen, a title
 * coloured by a stored per-news flag, the duration, the publish time, an episode flag and a like
 * control. The like state and count combine the view model with UserHandleNewsManager, and a bind
 * may write liked and timestamp back into the view model. Taps become PageItemClickEvents sent to
 * the listener from getOnItemEventListener: onItemClick for the content area and onPlayClick for
 * the image frame. The like area toggles through ViewHelper instead. All three listeners are set
 * on every bind, so they capture the current view model and holder.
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
import com.tencent.nbagametime.nba.dataviewmodel.VideoTypeViewModel;
import com.tencent.nbagametime.ui.helper.ViewHelper;

public class VideoItemBinder extends BaseItemViewBinder<VideoTypeViewModel, VideoItemBinder.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {

        View root = inflater.inflate(R.layout.item_tab_video, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, VideoTypeViewModel viewModel) {
        Context context = holder.itemView.getContext();

        // The image width is the screen width, and the height is width / 1.7777778f truncated to
        // int. A 1080 px screen gives about 607.5, then 607 px.
        ViewGroup.LayoutParams params = holder.mIvLatestNewsImg.getLayoutParams();
        params.width = ScreenUtil.getScreenWidth(context);
        params.height = (int) (params.width / 1.7777778f);
        holder.mIvLatestNewsImg.setLayoutParams(params);

        // The enclosing frame gets the same computed height, so the frame that takes play taps is
        // exactly as tall as the image.
        ViewGroup.LayoutParams params0 = holder.mLayoutLatestNewsImage.getLayoutParams();
        params0.height = params.height;
        holder.mLayoutLatestNewsImage.setLayoutParams(params0);
        holder.mIvLatestNewsImg.setOptions(1);
        holder.mIvLatestNewsImg.loadImage(viewModel.getThumbnail2x());

        holder.mTvLatestNewsDesc.setText(viewModel.getTitle());

        // A true value stored in Prefs under the news id selects list_title_gray. A missing or
        // false value keeps colorDarkBlue. Both branches set a colour, so a recycled row never
        // keeps the previous one.
        if (Prefs.getInstance(holder.itemView.getContext()).getBoolean(viewModel.getNewsId(), false)) {
            holder.mTvLatestNewsDesc.setTextColor(ColorUtil.getColor(context, R.color.list_title_gray));
        } else {

            holder.mTvLatestNewsDesc.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        }
        long favCount = UserHandleNewsManager.INSTANCE.getMaxFavoriteCount(viewModel.getLike_num(), viewModel.getNewsId());
        holder.tvFav.setText(String.valueOf(favCount));

        // Only a zero timestamp is replaced, so the first bind stamps the current time and later
        // binds of the same view model keep it.
        if (viewModel.getTimestamp() == 0L) {
            viewModel.setTimestamp(System.currentTimeMillis());
        }

        // The duration label shows only when the view model does not hide it and the play duration
        // text is non-empty. Every path sets visibility.
        if (viewModel.isDurationHidden()) {
            holder.mDuration.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(viewModel.getPlayDuration())) {
                holder.mDuration.setVisibility(View.GONE);
            } else {
                holder.mDuration.setVisibility(View.VISIBLE);
                holder.mDuration.setText(viewModel.getPlayDuration());
            }
        }

        holder.mTvLatestNewsDescTime.setText(TimeUtil.formatTime(viewModel.getPublishTime(), 0L));
        boolean hasFav = UserHandleNewsManager.INSTANCE.isLiked(viewModel.getNewsId());

        // The row counts as liked if either the view model or the manager says so, and the true
        // result is written back. This bind never clears it, so once liked, the view model stays
        // liked here.
        if (viewModel.getLiked() || hasFav) {
            viewModel.setLiked(true);
            holder.ivFav.setImageResource(R.drawable.icon_like_on);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorAccent));
        } else {
            holder.ivFav.setImageResource(R.drawable.icon_like_nor);
            holder.tvFav.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue));
        }
        holder.tvFav.setText(ArithUtil.formatCount(UserHandleNewsManager.INSTANCE.getMaxFavoriteCount(viewModel.getLike_num(), viewModel.getNewsId())));
        // The like toggle gets the view model and the three like views, including tvAnimNum, which
        // this bind otherwise leaves untouched.
        holder.favLayout.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                ViewHelper.INSTANCE.toggleFav(viewModel, holder.tvAnimNum, holder.ivFav, holder.tvFav, context);
            }
        });

        holder.video_content.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // Position is read when the tap happens, not when the row was bound. Both tap
                // areas report the image frame as container.
                PageItemClickEvent event = new PageItemClickEvent(getPosition(holder), viewModel, ItemClickArea.ListItemArea);
                event.container = holder.mLayoutLatestNewsImage;

                OnItemEventListener listener = getOnItemEventListener();
                if (listener != null) {
                    listener.onItemClick(event);
                }
            }
        });
        // Unlike the content tap, the listener is checked before the event is built, so with no
        // listener no event is created. The position is again read at tap time.
        holder.mLayoutLatestNewsImage.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                OnItemEventListener listener = getOnItemEventListener();
                if (listener != null) {
                    PageItemClickEvent event = new PageItemClickEvent(getPosition(holder), viewModel, ItemClickArea.PlayArea);
                    event.container = holder.mLayoutLatestNewsImage;
                    listener.onPlayClick(event);
                }

            }
        });

        // An empty or null episodeUpdated gives blank text and GONE. Otherwise the value is shown
        // as a string.
        holder.mTextFlag.setText(TextUtils.isEmpty(viewModel.getEpisodeUpdated()) ? "" : "" + viewModel.getEpisodeUpdated());
        holder.mTextFlag.setVisibility(TextUtils.isEmpty(viewModel.getEpisodeUpdated()) ? View.GONE : View.VISIBLE);

    }

    /**
     * ButterKnife.bind fills every annotated field in the constructor, so all the views exist
     * before the first bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_flag)
        TextView mTextFlag;
        @BindView(R.id.video_content)
        RelativeLayout video_content;
        @BindView(R.id.tv_duration)
        TextView mDuration;
        @BindView(R.id.iv_latest_news_img)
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

        @BindView(R.id.ll_fav)
        LinearLayout favLayout;
        @BindView(R.id.tv_fav)
        TextView tvFav;
        @BindView(R.id.iv_fav)
        ImageView ivFav;

        @BindView(R.id.tv_anim_num)
        TextView tvAnimNum;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
