/*
 * Binds ranked player stat rows: each PlayerData.Info fills the rank, head image, player name,
 * team name and value in a holder inflated from the player-data-more layout. loadHeadImage sets
 * the head image's scale and options before the image is loaded. A row click logs a share event
 * with the player's name through AdobeCount, then opens PlayerDetailActivity for that player.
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

import com.jalmetec.function.widget.imageview.NBAImageView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.PlayerData;
import com.tencent.nbagametime.pvcount.AdobeCount;
import com.tencent.nbagametime.ui.more.playerdetail.PlayerDetailActivity;

import me.drakeet.multitype.ItemViewBinder;

public class PlayerDataMoreInfoProvider extends ItemViewBinder {


    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        bindInfo((ViewHolder) holder, (PlayerData.Info) o);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }


    protected ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_player_data_more, parent, false);
        return new ViewHolder(view);
    }

    protected void bindInfo(final ViewHolder holder, final PlayerData.Info data) {

        holder.itemView.getContext();

        // The rank is the serial followed by a period, so serial "3" displays as "3.".
        holder.rankNo.setText(TextUtils.concat(data.serial, "."));
        // loadHeadImage runs before loadImage so the scale type and options are in place when the
        // image is requested.
        loadHeadImage(data.playerIcon, holder.head);
        holder.head.loadImage(data.playerIcon);

        holder.playerName.setText(data.playerName);

        holder.teamName.setText(data.teamName);

        holder.value.setText(data.value);

        // The lambda captures this row's data; rebinding a recycled holder replaces the listener,
        // so a click uses the latest item.
        holder.itemView.setOnClickListener(view -> onPlayerClick(data, holder, view));
    }

    private static void onPlayerClick(PlayerData.Info data, PlayerDataMoreInfoProvider.ViewHolder holder, View view) {
        AdobeCount.sharedInstance().trackDataShare(data.playerName);
        // Opens the detail page for playerId with a fixed source label, using the row's context
        // rather than the clicked view's.
        PlayerDetailActivity.launch(holder.itemView.getContext(), data.playerId, "球员数据-常规赛");
    }


    private void loadHeadImage(String headUrl, NBAImageView headView) {

        // URLs ending in that file name only get FIT_CENTER. Every other URL, including a null or
        // empty one, gets options 9 and CENTER_CROP.
        if (!TextUtils.isEmpty(headUrl) && headUrl.endsWith("qymoren.png")) {
            headView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            headView.setOptions(9);
            headView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.space_top_divider)
        View topDivider;
        @BindView(R.id.tv_player_data_more_no)
        TextView rankNo;
        @BindView(R.id.iv_player_data_more_head)
        NBAImageView head;
        @BindView(R.id.tv_player_data_more_player_name)
        TextView playerName;
        @BindView(R.id.tv_player_data_more_team_name)
        TextView teamName;
        @BindView(R.id.tv_player_data_more_value)
        TextView value;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
