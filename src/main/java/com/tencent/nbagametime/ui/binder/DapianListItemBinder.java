/*
 * Binds a VideoTypeViewModel into a card row for a RecyclerView adapter built on
 * BaseItemViewBinder. onCreateViewHolder inflates item_tab_dp_video into a ViewHolder that
 * ButterKnife fills, and onBindViewHolder casts both arguments and delegates to bindItem. bindItem
 * sizes the image frame from the screen width, loads the cover and title, and grays titles that
 * Prefs marks as read. It then wires a throttled click that reports a PageItemClickEvent to the
 * item event listener, if one is set.
 */
package com.tencent.nbagametime.ui.binder;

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

import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.DensityUtil;
import com.jalmetec.library.utils.Prefs;
import com.jalmetec.library.utils.ScreenUtil;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.events.PageItemClickEvent;
import com.tencent.nbagametime.nba.dataviewmodel.VideoTypeViewModel;

public class DapianListItemBinder extends BaseItemViewBinder {

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The casts assume the adapter routes only VideoTypeViewModel items and holders built by
        // this binder here; anything else throws ClassCastException.
        bindItem((ViewHolder) holder, (VideoTypeViewModel) item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_latest_news_image)
        FrameLayout mLayoutLatestNewsImage;
        @BindView(R.id.iv_latest_news_img)
        NBAImageView mIvLatestNewsImg;
        @BindView(R.id.tv_latest_news_desc)
        TextView tvTitle;
        @BindView(R.id.tv_flag)
        TextView mTextFlag;
        /**
         * Found with findViewById instead of ButterKnife, so the generated binding neither sets
         * nor clears it.
         */
        TextView videoSneakPeak;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            videoSneakPeak = view.findViewById(R.id.video_sneak_peak);
        }
    }

    protected ViewHolder inflateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_tab_dp_video, parent, false);
        return new ViewHolder(view);
    }

    protected void bindItem(final ViewHolder holder, final VideoTypeViewModel item) {
        final Context context = holder.itemView.getContext();

        ViewGroup.LayoutParams params = holder.mLayoutLatestNewsImage.getLayoutParams();
        // Card width is half of the screen width less 9 dp, with integer division: a 1080 px
        // screen where dp2px(9) gives 27 yields (1080 - 27) / 2 = 526 px.
        params.width = ((ScreenUtil.getScreenWidth(context) - DensityUtil.dp2px(9)) / 2);
        // Height is width / 0.7625, truncated, so the 526 px example gives 689 px, a card taller
        // than it is wide.
        params.height = (int) (params.width / 0.7625);
        holder.mLayoutLatestNewsImage.setLayoutParams(params);

        // The image view gets exactly the frame's size so the cover fills the card.
        ViewGroup.LayoutParams imageParams = holder.mIvLatestNewsImg.getLayoutParams();
        imageParams.width = params.width;
        imageParams.height = params.height;
        holder.mIvLatestNewsImg.setLayoutParams(imageParams);

        holder.mIvLatestNewsImg.setOptions(26);
        holder.mIvLatestNewsImg.loadImage(item.getCover());
        holder.tvTitle.setText(item.getTitle());
        // The news id is the Prefs key; a missing key reads as false, so the title keeps the dark
        // blue color.
        String newsId = item.getNewsId();
        //如果已经读过
        if (Prefs.getInstance(holder.itemView.getContext()).getBoolean(newsId, false)) {
            holder.tvTitle.setTextColor(ColorUtil.getColor(context, R.color.list_title_gray));
        } else {
            holder.tvTitle.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        }

        // A new listener replaces the old one on each bind, and getPosition(holder) is evaluated
        // at click time rather than at bind time.
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                PageItemClickEvent event = new PageItemClickEvent(getPosition(holder), item, ItemClickArea.ListItemArea);
                OnItemEventListener eventListener = getOnItemEventListener();
                if (eventListener != null) {
                    eventListener.onItemEvent(event);
                }
            }
        });

        // Null or empty episode text becomes an empty string so a recycled row does not keep the
        // previous item's flag.
        holder.mTextFlag.setText(TextUtils.isEmpty(item.getEpisodeUpdated()) ? "" : item.getEpisodeUpdated());

        // INVISIBLE rather than GONE keeps the badge's space in the layout whether or not the item
        // is a sneak peek.
        holder.videoSneakPeak.setVisibility(item.isSneakPeek() ? View.VISIBLE : View.INVISIBLE);
    }
}
