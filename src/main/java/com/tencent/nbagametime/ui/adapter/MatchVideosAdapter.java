/*
 * Lists team video items in VideoTeamVH rows, each sized to thumbWidth by thumbHeight. A tap on a
 * thumbnail hands that view and the item's vid to the attached MatchDetailVideoView. The other
 * click branches take no action.
 */
package com.tencent.nbagametime.ui.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.VideoTeamBean;
import com.tencent.nbagametime.ui.adapter.viewholder.BaseRvViewHolder;
import com.tencent.nbagametime.ui.tab.video.VideoTeamVH;
import com.tencent.nbagametime.ui.views.MatchDetailVideoView;
import com.tencent.nbagametime.utils.DensityUtil;

public class MatchVideosAdapter extends BaseAdapter<VideoTeamBean.DataBean> {

    private MatchDetailVideoView videoView;
    private int thumbWidth;
    private int thumbHeight;

    /**
     * Passes a null Context up to BaseAdapter.
     */
    protected MatchVideosAdapter() {
        super(null);
    }

    @Override
    public BaseRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoTeamVH(this, parent);
    }

    @Override
    public void onBindViewHolder(BaseRvViewHolder viewHolder, int i) {
        ((VideoTeamVH) viewHolder).setThumbnailSize(thumbWidth, thumbHeight);
        viewHolder.bindData(dataList.get(i), i);
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.TRANSPARENT);
        // Every row gets the same transparent 15dp spacing.
        mPaint.setStrokeWidth(DensityUtil.dp2px(context, 15));
        return mPaint;
    }

    @Override
    public void handleItemClick(View view, int position, VideoTeamBean.DataBean bean) {
        super.handleItemClick(view, position, bean);
        // Only a thumbnail click acts here: the clicked view and the bean's vid go to
        // videoView.showVideo when a video view is present.
        if (view.getId() == R.id.iv_item_thumbnail) {
            if (videoView != null) {
                videoView.showVideo(view, bean.getVid());
            }
        } else if (view.getId() == R.id.tv_share) {

        } else if (view.getId() == R.id.img_fav) {

        } else if (view.getId() == R.id.tv_share) {

        }
    }

}
