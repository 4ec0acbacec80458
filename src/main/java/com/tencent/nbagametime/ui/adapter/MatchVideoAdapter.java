/*
 * Lists a match's free videos in a RecyclerView, binding each VideoItem into a VideoChildItemView
 * and forwarding row taps to the MatchDetailVideoView passed in. The adapter also serves as the
 * divider decoration's paint, visibility and margin provider. The video list is held by reference
 * and can be swapped with setVideos; item counting, binding and clicks all read whichever list is
 * current.
 */
package com.tencent.nbagametime.ui.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.MatchDetailVideoBean;
import com.tencent.nbagametime.ui.views.MatchDetailVideoView;
import com.tencent.nbagametime.ui.widget.VideoChildItemView;
import com.jalmetec.library.widget.divider.FlexibleDividerDecoration;
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration;
import com.tencent.nbagametime.utils.DensityUtil;

import java.util.List;

public class MatchVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider{

    List<MatchDetailVideoBean.VideoItem> videos;
    MatchDetailVideoView videoView;

    public MatchVideoAdapter(List<MatchDetailVideoBean.VideoItem> videos, MatchDetailVideoView videoView) {
        this.videos = videos;
        this.videoView = videoView;
    }

    public List<MatchDetailVideoBean.VideoItem> getVideos() {
        return videos;
    }

    /**
     * Replaces the list reference without any notify call, so the rows change only after the
     * caller notifies the adapter.
     */
    public void setVideos(List<MatchDetailVideoBean.VideoItem> videos) {
        this.videos = videos;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.content_list_item_free_video,parent,false);
        return new VideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder videoHolder = (VideoViewHolder) holder;
        videoHolder.videoItem.bindVideoItem(videos.get(position));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Both margins are zero, so a drawn divider would span the full row width.
     */
    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }

    /**
     * The paint is only relevant where shouldHideDivider returns false, and here that method returns
     * true for every position.
     */
    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#F6F6F6"));
        paint.setStrokeWidth(DensityUtil.dp2px(parent.getContext(),15));
        return paint;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        return true;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        VideoChildItemView videoItem;
        public VideoViewHolder(View itemView) {
            super(itemView);
            videoItem = (VideoChildItemView) itemView.findViewById(R.id.vid_container);
            // The holder listens for clicks on the whole row, not just on the video view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time. RecyclerView returns NO_POSITION when the item
            // has been removed or its position is not yet known; that case is ignored so that
            // videos.get is never called with -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Sends the row's thumbnail view together with the video id to the host view.
            videoView.showVideo(videoItem.getImgView(),videos.get(position).getVid());
        }
    }
}
