/*
 * Adapts a list of team videos for a RecyclerView, optionally preceded by one header view at
 * position 0. The header count (0 or 1) shifts every adapter position, so the view type, the item
 * count and the data index passed to the item holder all derive from it. Video items are sized to
 * the full screen width at a 16:9 ratio. Thumbnail taps are forwarded to the owning VideoTeamView
 * to play the clip.
 */
package com.tencent.nbagametime.ui.tab.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.VideoTeamBean;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.ui.adapter.viewholder.BaseRvViewHolder;
import com.tencent.nbagametime.ui.adapter.viewholder.MyFocusTeamHeaderVH;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.ScreenUtil;

public class VideoTeamAdapter extends BaseAdapter<VideoTeamBean.DataBean> {
    private View headerView;
    private VideoTeamView teamView;
    private final int screenWidth;
    private final int thumbnailHeight;

    public VideoTeamAdapter(Context context, VideoTeamView teamView) {
        super(context);
        this.teamView = teamView;
        screenWidth = ScreenUtil.getScreenWidth(context);
        // Height for a 16:9 thumbnail; a 1080 px wide screen gives 607 px, because the cast
        // truncates.
        thumbnailHeight = (int) (screenWidth / (16 / 9f));
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header and type 1 a video; with no header, every position is type 1.
        return position < getHeaderCount() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + getHeaderCount();
    }

    @Override
    public BaseRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new MyFocusTeamHeaderVH(headerView);
        } else {
            return new VideoTeamVH(this, parent);
        }
    }

    @Override
    public void onBindViewHolder(BaseRvViewHolder holder, int position) {
        // Subtracts the header, so adapter position 1 maps to dataList index 0 when a header is
        // set.
        if (holder instanceof VideoTeamVH) {
            ((VideoTeamVH) holder).setThumbnailSize(screenWidth, thumbnailHeight);
            ((VideoTeamVH) holder).bind(dataList, position - getHeaderCount());
        } else if (holder instanceof MyFocusTeamHeaderVH) {

        }
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.TRANSPARENT);
        // A transparent 15 dp stroke, so each divider is a blank gap between items.
        paint.setStrokeWidth(DensityUtil.dip2px(context, 15));
        return paint;
    }

    @Override
    public void handleItemClick(View view, int pos, VideoTeamBean.DataBean record) {
        if (view.getId() == R.id.iv_item_thumbnail) {
            teamView.showShareView(view, dataList.get(pos).getVid());
        } else if (view.getId() == R.id.tv_share) {

        }
    }


    public void setHeaderView(View headerView) {
        // Only the first header is kept; later calls are ignored until removeHeaderView clears it,
        // whatever view is passed there.
        if (this.headerView == null) {
            this.headerView = headerView;
        }
    }

    public void removeHeaderView(View headerView) {
        if (this.headerView != null) {
            this.headerView = null;
        }
    }

    private int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }
}
