/*
 * Renders one player entry in a multi-type RecyclerView list. The list calls onCreateViewHolder,
 * which inflates the player row layout, and onBindViewHolder, which casts the holder and hands it
 * to bindPlayer. Both delegate to protected methods, so a subclass can change inflation or
 * binding. bindPlayer fills the image, names, position and jersey number, and attaches a click
 * listener that reports an event and opens the player detail screen for the item's id.
 */
package com.tencent.nbagametime.ui.adapter.provider;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetec.function.pvcount.MTAPropty;
import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.PlayerRes;
import com.tencent.nbagametime.ui.more.playerdetail.PlayerDetailActivity;

import me.drakeet.multitype.ItemViewBinder;

public class TDInfoPlayerViewProvider extends ItemViewBinder<PlayerRes.Player, RecyclerView.ViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull PlayerRes.Player item) {
        // The cast relies on onCreateViewHolder below, which returns this class's ViewHolder.
        bindPlayer((ViewHolder) holder, item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createPlayerHolder(inflater, parent);
    }

    protected ViewHolder createPlayerHolder(LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.item_fragment_team_info_player, parent, false);
        return new ViewHolder(view);
    }
    protected void bindPlayer(final ViewHolder holder, final PlayerRes.Player item) {
        // setIconOptions runs before loadImage, so the scale type and options are already in place
        // when loading starts.
        this.setIconOptions(item.getIcon(), holder.mImageView);
        holder.mImageView.loadImage(item.getIcon());
        holder.mPlayerName.setText(item.getCnName());
        holder.mEnglishName.setText(item.getEnName());
        holder.mPosition.setText(item.getPosition());
        // The jersey number gets a leading '#', e.g. 23 is shown as "#23".
        String num = "#" + item.getJerseyNum();
        holder.mNumber.setText(num);
        // The listener is replaced on every bind, so a recycled row opens the player it currently
        // shows.
        holder.itemView.setOnClickListener((it) -> onPlayerClick(holder, item, it));
    }

    private static void onPlayerClick(ViewHolder holder, PlayerRes.Player item, View it) {
        MTAPropty.obtain().reportProperties("clickEvent", "subLatest", "newsNewsClick");
        PlayerDetailActivity.launch(holder.itemView.getContext(), item.getId(), "资料");
    }

    private void setIconOptions(String url, NBAImageView imageView) {
        // isEmpty guards endsWith against a null or empty url. Only urls ending in that file name
        // get FIT_CENTER and skip setOptions; any other url, null included, gets setOptions(9) and
        // CENTER_CROP.
        if (!TextUtils.isEmpty(url) && url.endsWith("qymoren.png")) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            imageView.setOptions(9);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * Holds the row's child views; ButterKnife.bind in the constructor fills these fields through
     * the matching _ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView
        NBAImageView mImageView;
        @BindView
        TextView mPlayerName;
        @BindView
        TextView mEnglishName;
        @BindView
        TextView mPosition;
        @BindView
        TextView mNumber;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
