/*
 * Renders the caller's player list in a sticky-header ListView. getView fills a row, getHeaderId
 * groups rows whose capitals share a first character, and getHeaderView shows that capital.
 * getPositionForSection lets a letter side bar jump to the first row of a letter, using the same
 * id as the headers. Rows and headers are reused from convertView, so every field is set again on
 * each call.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.PlayerRes;
import com.tencent.nbagametime.utils.ViewUtil;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The ListView form of PlayerAdapter (the legacy ui.activity.PlayerActivity's list): one row per
 * player, grouped under sticky headers by the capital of the player's name. The list is the
 * caller's; it refills it and calls notifyDataSetChanged.
 */
public class PlayerListAdapter extends android.widget.BaseAdapter implements StickyListHeadersAdapter {

    private final LayoutInflater inflater;
    private final List<PlayerRes.Player> players;

    public PlayerListAdapter(Context context, List<PlayerRes.Player> players) {
        this.inflater = LayoutInflater.from(context);
        this.players = players;
    }

    @Override
    public int getCount() {
        return players.size();
    }

    @Override
    public PlayerRes.Player getItem(int position) {
        return players.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(R.layout.item_player_row, parent, false);
        PlayerRes.Player player = getItem(position);
        ((TextView) row.findViewById(R.id.tv_cn_name)).setText(player.getCnName());
        ((TextView) row.findViewById(R.id.tv_en_name)).setText(player.getEnName());
        ((TextView) row.findViewById(R.id.tv_team_name)).setText(player.getTeamName());
        // Builds the position line with a separator only when both parts exist: "G" and "23" give
        // "G • #23", a jersey alone gives "#23", and neither gives "".
        String jersey = TextUtils.isEmpty(player.getJerseyNum()) ? "" : "#" + player.getJerseyNum();
        String playPosition = TextUtils.isEmpty(player.getPosition()) ? "" : player.getPosition();
        ((TextView) row.findViewById(R.id.tv_play_position)).setText(
                playPosition.isEmpty() || jersey.isEmpty() ? playPosition + jersey : playPosition + " • " + jersey);
        ViewUtil.loadImage((ImageView) row.findViewById(R.id.iv_player), player.getIcon(), R.drawable.data_pic_player);
        ViewUtil.loadImage((ImageView) row.findViewById(R.id.iv_team_logo), player.getTeamLogo(), R.drawable.data_team_logo_loading_76px);
        return row;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        View header = convertView != null ? convertView : inflater.inflate(R.layout.item_player_header, parent, false);
        ((TextView) header.findViewById(R.id.tv_title)).setText(getItem(position).getCapital());
        return header;
    }

    /** Players whose names start with the same capital share a header. */
    @Override
    public long getHeaderId(int position) {
        String capital = getItem(position).getCapital();
        // The id is the first character's code, so "K" gives 75; an empty capital gives 0, and
        // such players share one header. Sticky headers group adjacent rows, so a letter's rows
        // stay under one header only when the list is ordered by capital.
        return TextUtils.isEmpty(capital) ? 0 : capital.charAt(0);
    }

    /** The first position under the capital section (a letter of the side bar), -1 if no player has it. */
    public int getPositionForSection(int section) {
        // A linear scan that returns the first match in list order; section must be a character
        // code such as 75 for "K" to equal getHeaderId.
        for (int position = 0; position < players.size(); position++) {
            if (getHeaderId(position) == section) {
                return position;
            }
        }
        return -1;
    }
}
