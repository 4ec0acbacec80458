/*
 * Shows a list of LatestBean.Item entries as video rows, each bound into a VideoChildItemView
 * taken from the view_item_video_child layout. Items come from the inherited items list, and a
 * null or empty list yields zero rows. Clicking a row's image hands that image view and the item's
 * vid to videoChildView.showVideo. Rows are separated by a transparent divider paint.
 */
package com.tencent.nbagametime.ui.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.LatestBean;
import com.tencent.nbagametime.ui.views.IVideoChildView;
import com.tencent.nbagametime.ui.widget.VideoChildItemView;
import com.tencent.nbagametime.utils.DensityUtil;
import com.tencent.nbagametime.utils.StrUtil;

public class VideoChildAdapter extends BaseRvAdapter<LatestBean.Item> {

    /**
     * Target of every image click; it must be non-null by the time a user taps an image, because
     * onClick calls it without a check.
     */
    IVideoChildView videoChildView;

    protected VideoChildAdapter() {
        super(null);
    }

    class VideoChildHolder extends RecyclerView.ViewHolder{
        VideoChildItemView videoItem;
        public VideoChildHolder(View itemView) {
            super(itemView);
            // The R.id.video_item view in the layout must be a VideoChildItemView, otherwise this
            // cast throws ClassCastException.
            videoItem = (VideoChildItemView) itemView.findViewById(R.id.video_item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.view_item_video_child,parent,false);
        return new VideoChildHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only VideoChildHolder instances are bound; any other holder type is left untouched.
        if( holder instanceof VideoChildHolder ){
            ((VideoChildHolder)holder).videoItem.bindLatestItem(items.get(position));
            final View imgView = ((VideoChildHolder)holder).videoItem.getImgView();
            // A fresh listener is set on each bind, so a recycled holder's image reports the
            // position it was last bound to, not an earlier one.
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up when the click happens, so it reflects whatever the
                    // list holds at that index at that moment.
                    videoChildView.showVideo(imgView,items.get(position).vid);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero whenever StrUtil.isEmpty judges the list empty, so size() is called only
        // otherwise.
        return StrUtil.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public Paint dividerPaint(int pos, RecyclerView rv) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Transparent, so the divider shows no colour; the stroke width is 15dp converted to
        // pixels for the current density.
        paint.setColor(Color.TRANSPARENT);
        paint.setStrokeWidth(DensityUtil.dp2px(context,15));
        return paint;
    }
}
