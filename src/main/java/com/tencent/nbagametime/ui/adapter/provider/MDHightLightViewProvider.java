/*
 * Binds a highlight video bean into a row: a cover image as wide as the screen, a title whose
 * colour depends on a stored per-video flag, the publish time and the duration. Taps on the row
 * and on the cover go to the HightLightClick passed to the constructor, together with the cover
 * view and the row position. The favourite layout and comment view exist in the layout but are
 * always hidden here.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ScreenUtil;
import com.jalmetec.library.utils.TimeUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.HightLightVideoBean;
import com.tencent.nbagametime.ui.widget.NBAImageView;

import me.drakeet.multitype.ItemViewBinder;

public class MDHightLightViewProvider
        extends ItemViewBinder<HightLightVideoBean, MDHightLightViewProvider.ViewHolder> {
    /**
     * Called on every click without a null check, so the constructor must receive a non-null
     * listener.
     */
    private MDHightLightViewProvider.HightLightClick listener;

    public MDHightLightViewProvider(MDHightLightViewProvider.HightLightClick listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected MDHightLightViewProvider.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                                     @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull MDHightLightViewProvider.ViewHolder holder,
                                    @NonNull HightLightVideoBean video) {
        bindVideo(holder, video);
    }

    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_fragment_videotab, parent, false);
        return new ViewHolder(view);
    }

    protected void bindVideo(ViewHolder holder, HightLightVideoBean video) {
        Context context = holder.itemView.getContext();

        ViewGroup.LayoutParams layoutParams = holder.mIvBg.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth(context);
        // Height follows the width at a fixed ratio, truncated to int: a 1080 px wide screen gives
        // 1080 / 1.9393939… = 556.875, so 556 px.
        layoutParams.height = (int) (layoutParams.width / 1.9393939393939394);
        holder.mIvBg.setLayoutParams(layoutParams);
        holder.mIvBg.setOptions(1);
        holder.mIvBg.displayImage(video.getImgurl());

        holder.mTitle.setText(video.getTitle());
        // The Prefs boolean stored under the video's vid selects grey when true and dark blue
        // otherwise; both branches set a colour, so a recycled row never keeps the previous
        // video's colour.
        if (Prefs.getInstance(holder.itemView.getContext()).getBoolean(video.vid, false)) {
            holder.mTitle.setTextColor(ColorUtil.getColor(context, R.color.list_title_gray));
        } else {
            holder.mTitle.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        }

        // publishTime is widened to long and multiplied by 1000, giving the milliseconds that
        // formatTime is called with.
        holder.mTime.setText(TimeUtil.formatTime((long) video.publishTime * 1000L, 0L));
        holder.mDuration.setText(video.getDuration());
        holder.mLayFav.setVisibility(View.GONE); // 隐藏不需要的
        holder.mComment.setVisibility(View.GONE);

        // Listeners are replaced on every bind and capture this bind's video; the position comes
        // from getPosition when the tap happens, not when the row was bound.
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                listener.onItemClick(video, holder.mIvBg, getPosition(holder));
            }
        });

        // The cover has its own listener, so taps on it go to onImageClick instead of the row's
        // onItemClick.
        holder.mIvBg.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                listener.onImageClick(video, holder.mIvBg, getPosition(holder));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_md_new_item_date)
        TextView mTime;

        @BindView(R.id.tv_item_desc)
        TextView mTitle;

        @BindView(R.id.img_video)
        NBAImageView mIvBg;

        @BindView(R.id.tv_item_duration)
        TextView mDuration;

        @BindView(R.id.rly_item_fragment_videotab)
        RelativeLayout mFragmentVideo;

        @BindView(R.id.layout_fav)
        LinearLayout mLayFav;

        @BindView(R.id.tv_comment)
        TextView mComment;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface HightLightClick {
        void onItemClick(HightLightVideoBean video, NBAImageView imageView, int pos);

        void onImageClick(HightLightVideoBean video, NBAImageView imageView, int pos);
    }
}
