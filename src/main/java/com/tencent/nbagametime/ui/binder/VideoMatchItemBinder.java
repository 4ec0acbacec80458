/*
 * Shows MatchVideoViewModel items as RecyclerView rows. It builds a holder from
 * item_tab_match_video, sizes the thumbnail to the screen width and fills in the title, duration
 * and publish time. It also wires two tap targets. Each tap becomes a PageItemClickEvent for the
 * listener returned by getOnItemEventListener, if one is set. Every bind rewrites each view state
 * it touches because holders are reused for other items.
 */
package com.tencent.nbagametime.ui.binder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.events.PageItemClickEvent;
import com.tencent.nbagametime.nba.dataviewmodel.MatchVideoViewModel;

public class VideoMatchItemBinder extends BaseItemViewBinder {

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Items routed to this binder must be MatchVideoViewModels; any other type fails here with
        // a ClassCastException.
        MatchVideoViewModel viewModel = (MatchVideoViewModel) item;
        bindVideoItem((ViewHolder) holder, viewModel);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    /**
     * onCreateViewHolder goes through here. Inflating with attachToRoot false gives the row the
     * parent's layout params but leaves adding it to the RecyclerView. The layout must contain all
     * seven ids the holder binds, or binding throws.
     */
    protected ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_tab_match_video, parent, false));
    }

    protected void bindVideoItem(final ViewHolder holder, final MatchVideoViewModel viewModel) {
        Context context = holder.itemView.getContext();
        ViewGroup.LayoutParams params = holder.mIvLatestNewsImg.getLayoutParams();
        // The thumbnail spans the screen and keeps a fixed width-to-height ratio: a
        // 1080-pixel-wide screen gives 1080 / 1.7777778 = 607.5, cut to 607 by the cast.
        params.width = ScreenUtil.getScreenWidth(context);
        // 图片固定宽高比
        params.height = (int) (params.width / 1.7777778f);
        holder.mIvLatestNewsImg.setLayoutParams(params);
        ViewGroup.LayoutParams container_params = holder.mLayoutLatestNewsImage.getLayoutParams();
        // The frame gets the same height, so frame and thumbnail are equally tall.
        container_params.height = params.height;
        holder.mLayoutLatestNewsImage.setLayoutParams(container_params);
        holder.mIvLatestNewsImg.setOptions(1);
        holder.mIvLatestNewsImg.loadImage(viewModel.getThumbnail2x());
        holder.mTvLatestNewsDesc.setText(viewModel.getTitle());

        // A true flag stored in Prefs under the item's newsId greys the title; otherwise it is
        // dark blue. Both branches set a colour so a reused row never keeps the previous item's
        // shade.
        if (Prefs.getInstance(holder.itemView.getContext()).getBoolean(viewModel.getNewsId(), false)) {
            holder.mTvLatestNewsDesc.setTextColor(ColorUtil.getColor(context, R.color.list_title_gray));
        } else {
            holder.mTvLatestNewsDesc.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        }

        // A null or empty duration hides the badge. The VISIBLE branch is needed because a
        // recycled row may arrive with the badge hidden.
        if(TextUtils.isEmpty(viewModel.getPlayDuration())){
            holder.mDuration.setVisibility(View.GONE);
        } else {
            holder.mDuration.setVisibility(View.VISIBLE);
            holder.mDuration.setText(viewModel.getPlayDuration());
        }
        holder.mTvLatestNewsDescTime.setText(TimeUtil.formatTime(viewModel.getPublishTime(), 0L));
        // The listeners are replaced on every bind, so a recycled row reports its current item and
        // holder. The position is read through getPosition at tap time, not at bind time.
        holder.video_content.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                PageItemClickEvent event = new PageItemClickEvent(getPosition(holder), viewModel, ItemClickArea.ListItemArea);
                event.container = holder.mLayoutLatestNewsImage;
                // With no listener set, the tap is dropped.
                OnItemEventListener listener = getOnItemEventListener();
                if (listener != null) {
                    listener.onItemClick(event);
                }
            }
        });

        // A tap on the image frame goes to onPlayClick as PlayArea. A tap elsewhere in the row
        // goes to onItemClick as ListItemArea. Both use the image frame as container.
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
    }

    /**
     * The holder for one row. ButterKnife.bind in the constructor runs the matching
     * VideoMatchItemBinder$ViewHolder_ViewBinding lookups, so every annotated field is set before
     * the holder is used.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_latest_news_img)
        NBAImageView mIvLatestNewsImg;
        @BindView(R.id.duration)
        TextView mDuration;
        @BindView(R.id.video_content)
        RelativeLayout video_content;
        @BindView(R.id.layout_latest_news_image)
        FrameLayout mLayoutLatestNewsImage;
        @BindView(R.id.iv_latest_video_play)
        ImageView mIvLatestVideoPlay;
        @BindView(R.id.tv_latest_news_desc)
        TextView mTvLatestNewsDesc;
        @BindView(R.id.tv_latest_news_desc_time)
        TextView mTvLatestNewsDescTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
