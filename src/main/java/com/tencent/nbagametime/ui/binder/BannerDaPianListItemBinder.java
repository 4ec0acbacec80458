/*
 * Binds one card in the banner row. It loads the thumbnail, shows the episode flag and the title,
 * and colors the title gray when Prefs holds true under the item's news id. Only the first card
 * shows the left Space. A tap builds a PageItemClickEvent and hands it to the item event listener,
 * which BannerDaPianBinder sets on this binder.
 */
package com.tencent.nbagametime.ui.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.klibrary.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.Prefs;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.events.PageItemClickEvent;
import com.tencent.nbagametime.nba.dataviewmodel.dapian.DapianItemViewModel;

//视频-大片-精选List item holder
class BannerDaPianListItemBinder extends BaseItemViewBinder<DapianItemViewModel, BannerDaPianListItemBinder.ViewHolder> {
    /**
     * Taken from the inflated view when a holder is created and reused for the title colors in
     * onBindViewHolder.
     */
    private Context context;

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        final View rootView = inflater.inflate(R.layout.item_latest_dapianitem, parent, false);
        context = rootView.getContext();
        return new ViewHolder(rootView);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final DapianItemViewModel model) {
        holder.imgLogo.setOptions(11);
        holder.imgLogo.loadImage(model.getThumbnail2x());
        holder.tv_flag.setText(model.getEpisodeUpdated());
        holder.title.setText(model.getTitle());

        // Both branches set the color, so a recycled holder never keeps the previous card's color.
        boolean isClick = Prefs.with(holder.itemView.getContext()).getBoolean(model.getNewsId(), false);
        if (isClick) {
            holder.title.setTextColor(ColorUtil.getColor(context, R.color.list_title_gray));
        } else {
            holder.title.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        }

        // Both branches set visibility because holders are recycled; only position 0 shows the
        // left Space.
        if (getPosition(holder) == 0) {
            holder.mSpaceLeft.setVisibility(View.VISIBLE);
        } else {
            holder.mSpaceLeft.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // The position is read at tap time, so it reflects the holder's current place in
                // the list.
                PageItemClickEvent event = new PageItemClickEvent(getPosition(holder), model, ItemClickArea.DPBannerItemArea);
                OnItemEventListener onItemEventListener = getOnItemEventListener();
                // Without a listener the tap is ignored.
                if (onItemEventListener != null) {
                    onItemEventListener.onItemEvent(event);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgLogo)
        NBAImageView imgLogo;
        @BindView(R.id.tv_flag)
        TextView tv_flag;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.mSpaceLeft)
        Space mSpaceLeft;
        @BindView(R.id.mSpaceRight)
        Space mSpaceRight;

        ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}
