/*
 * Shows one player in a list row: bind fills the Chinese and English names, the team name, a
 * position and jersey label and two remote images from a PlayerRes.Player, then sets up throttled
 * clicks for the team logo and for the whole row. Both clicks go to the owning BaseAdapter's
 * onItemClick with the tapped view, the bound position and the item, so the adapter tells them
 * apart by the view argument.
 */
package com.tencent.nbagametime.ui.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.PlayerRes;
import com.tencent.nbagametime.ui.adapter.BaseAdapter;
import com.tencent.nbagametime.utils.AndroidThrottleFirst;
import com.tencent.nbagametime.utils.ViewUtil;

import java.util.concurrent.TimeUnit;

public class PlayerRowVH extends BaseRvViewHolder<PlayerRes.Player> {
    private BaseAdapter adapter;
    private TextView cnNameView;
    private TextView enNameView;
    private TextView teamNameView;
    private TextView positionView;
    private ImageView playerIconView;
    private ImageView teamLogoView;

    /**
     * The adapter is used twice: its context inflates item_player_row here, and it receives clicks
     * later. All six child views are looked up once, here, rather than on each bind.
     */
    public PlayerRowVH(BaseAdapter adapter, ViewGroup parent) {
        super(adapter.getContext(), parent, R.layout.item_player_row);
        this.adapter = adapter;
        cnNameView = findView(R.id.tv_cn_name);
        enNameView = findView(R.id.tv_en_name);
        teamNameView = findView(R.id.tv_team_name);
        positionView = findView(R.id.tv_play_position);
        playerIconView = findView(R.id.iv_player);
        teamLogoView = findView(R.id.iv_team_logo);
    }

    @Override
    public void bind(PlayerRes.Player item, int position) {
        super.setData(item);

        cnNameView.setText(item.getCnName());
        enNameView.setText(item.getEnName());
        teamNameView.setText(item.getTeamName());

        // Only the empty string counts as missing. With position "G" and jersey "23" the label is
        // "G • #23"; with only jersey "23" it is "#23"; with only "G" it is "G"; with both empty
        // it is blank.
        String positionText = "".equals(item.getPosition()) && "".equals(item.getJerseyNum()) ? "" : "".equals(item.getPosition()) ? "#" + item.getJerseyNum()
                : "".equals(item.getJerseyNum()) ? item.getPosition() : item.getPosition() + " • #"
                + item.getJerseyNum();

        positionView.setText(positionText);

        ViewUtil.loadImage(playerIconView, item.getIcon(), R.drawable.data_pic_player);
        ViewUtil.loadImage(teamLogoView, item.getTeamLogo(), R.drawable.data_team_logo_loading_76px);

        // team logo click
        RxView.clicks(teamLogoView)
                .lift(new AndroidThrottleFirst<>(800, TimeUnit.MILLISECONDS))
                .subscribe(aVoid -> onTeamLogoClicked(position, item, aVoid));

        // item click
        RxView.clicks(itemView)
                .lift(new AndroidThrottleFirst<>(800, TimeUnit.MILLISECONDS))
                .subscribe(aVoid -> onItemClicked(position, item, aVoid));
    }

    /**
     * Clicks arrive here at most once per 800 ms window, with the position and item captured when
     * bind ran.
     */
    final void onTeamLogoClicked(int position, PlayerRes.Player item, Void aVoid) {
        adapter.onItemClick(teamLogoView, position, item);
    }

    final void onItemClicked(int position, PlayerRes.Player item, Void aVoid) {
        adapter.onItemClick(itemView, position, item);
    }
}
