/*
 * Draws one card in the horizontal strip: a cover image, a flag and a heading. The heading turns
 * grey when a stored boolean keyed by the item id is true. Only the first card shows the left
 * spacer. A tap opens the video detail screen for the item's id and cover, then reports a click
 * property.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.pvcount.MTAPropty;
import com.jalmetec.function.widget.imageview.NBAImageView;
import com.jalmetec.library.impl.ThrottleFirstClickListener;
import com.jalmetec.library.utils.ColorUtil;
import com.jalmetec.library.utils.Prefs;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.DaPianFinderItem;
import com.tencent.nbagametime.ui.latest.detail.videodetail.VDetailActivity;

import me.drakeet.multitype.ItemViewBinder;

class LDaPianItemBinder extends ItemViewBinder<DaPianFinderItem.ListBean, LDaPianItemBinder.ViewHolder> {
    /**
     * Taken from an inflated view and used in bind to resolve the title colours. It stays null
     * until onCreateViewHolder has run once.
     */
    private Context context;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_latest_dapianitem, parent, false);
        context = view.getContext();
        return new ViewHolder(view);
    }


    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final DaPianFinderItem.ListBean item) {
        holder.imgLogo.setOptions(11);
        holder.imgLogo.loadImage(item.content.cover);
        holder.tv_flag.setText(item.content.flag);
        holder.title.setText(item.content.heading);
        // The Prefs lookup uses the holder's own context, while the colours use the cached field.
        // A missing key reads as false, which gives the dark blue colour.
        if (Prefs.with(holder.itemView.getContext()).getBoolean(item.ids, false)) {
            holder.title.setTextColor(ColorUtil.getColor(context, R.color.list_title_gray));
        } else {
            holder.title.setTextColor(ColorUtil.getColor(context, R.color.colorDarkBlue));
        }

        // getPosition gives the position at bind time. Position 0 shows mSpaceLeft and every other
        // position hides it, so a recycled holder never keeps a stale spacer.
        if (getPosition(holder) == 0) {
            holder.mSpaceLeft.setVisibility(View.VISIBLE);
        } else {
            holder.mSpaceLeft.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind and captures this bind's item, so a recycled
        // holder opens the item it now shows.
        holder.itemView.setOnClickListener(new ThrottleFirstClickListener() {
            @Override
            public void onThrottleClick(View v) {
                VDetailActivity.start(
                        holder.itemView.getContext(),
                        "nbavideo",
                        item.ids,
                        false,
                        "",
                        0,
                        R.string.dp,
                        0,
                        0,
                        1,
                        false,
                        item.content.cover,
                        false,
                        false
                );
                MTAPropty.obtain().reportProperties("clickEvent", "subVideo", "dp");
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

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
