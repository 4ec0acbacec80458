/*
 * Renders a video as a two-column grid cell for a multitype RecyclerView list and posts an
 * EventVideoClick when the cell is tapped. onCreateViewHolder inflates the cell, and ButterKnife
 * plus one manual lookup fill the holder. onBindViewHolder passes to bindVideoItem, which sizes
 * the cover from the screen width, loads it and sets the title, flag text and sneak-peek marker
 * from the bean. The title colour depends on a boolean stored in Prefs under the news id.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.VideoDetailBean;
import com.tencent.nbagametime.model.event.EventVideoClick;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class VideoTabViewDPProvider extends ItemViewBinder<VideoDetailBean, RecyclerView.ViewHolder> {

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, VideoDetailBean item) {
         // The cast holds because onCreateViewHolder only returns the nested ViewHolder.
         bindVideoItem((ViewHolder) holder, item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    protected ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_tab_dp_video, parent, false);
        return new ViewHolder(itemView);
    }

    protected void bindVideoItem(ViewHolder holder, final VideoDetailBean video) {
        Context context = holder.itemView.getContext();

        // two columns per row, portrait cover ratio
        ViewGroup.LayoutParams flParam = holder.mLayoutLatestNewsImage.getLayoutParams();
        // Example: a 1080 px screen with dp2px(9) = 27 gives (1080 − 27) / 2 = 526 by integer
        // division, and the height is 526 / 0.7625 ≈ 689.8, truncated to 689.
        flParam.width = (ScreenUtil.getScreenWidth(context) - DensityUtil.dp2px(9)) / 2;
        flParam.height = (int) (flParam.width / 0.7625);
        holder.mLayoutLatestNewsImage.setLayoutParams(flParam);

        // The image takes exactly the frame's size, so the cover fills the cell.
        ViewGroup.LayoutParams ivParam = holder.mIvLatestNewsImg.getLayoutParams();
        ivParam.width = flParam.width;
        ivParam.height = flParam.height;
        holder.mIvLatestNewsImg.setLayoutParams(ivParam);

        holder.mIvLatestNewsImg.setOptions(26);
        holder.mIvLatestNewsImg.loadImage(video.cover);
        holder.tvTitle.setText(video.heading);
        // A true value stored under the news id shows the title in gray, and anything else,
        // including a missing key, shows it in dark blue.
        if (Prefs.getInstance(holder.itemView.getContext()).getBoolean(video.getNewsId(), false)) {
            holder.tvTitle.setTextColor(ColorUtil.getColor(context, R.color.list_title_gray));
        } else {
            holder.tvTitle.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        }

        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View view) {
                // The position is read at tap time. The last flag is true, as for a cover tap in
                // the related-video row.
                EventVideoClick event = new EventVideoClick(getPosition(holder), video,
                        false, false, false, true);
                EventBus.getDefault().post(event);
            }
        });

        // A null or empty flag clears the label, so a recycled cell does not keep the previous
        // item's text.
        holder.mTextFlag.setText(TextUtils.isEmpty(video.flag) ? "" : video.flag);

        // Only the exact string "1" shows the marker. Calling equals on the literal tolerates a
        // null sneakPeek, and INVISIBLE keeps the marker's space in the layout.
        holder.sneakPeekView.setVisibility("1".equals(video.sneakPeek) ? View.VISIBLE : View.INVISIBLE);
    }

    static class ViewHolder extends RecyclerView.ViewHolder  {
        @BindView(R.id.img_video)
        NBAImageView mIvLatestNewsImg;
        @BindView(R.id.layout_latest_news_image)
        FrameLayout mLayoutLatestNewsImage;
        @BindView(R.id.tv_latest_news_desc)
        TextView tvTitle;
        @BindView(R.id.tv_flag)
        TextView mTextFlag;
        /**
         * Not annotated, so the generated binding neither fills nor clears it. It is assigned by
         * findViewById after ButterKnife.bind.
         */
        TextView sneakPeekView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            sneakPeekView = itemView.findViewById(R.id.video_sneak_peak);
        }
    }
}
