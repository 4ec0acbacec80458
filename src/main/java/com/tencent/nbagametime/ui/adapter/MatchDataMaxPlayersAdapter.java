/*
 * Shows the leaders section of a match's data page: row 0 is a header with the section text and
 * both team names, and each later row pairs the left and right team's player for one stat. The
 * rows come from maxPlayers.getMaxPlayers(), shifted by one for the header, and teamInfo supplies
 * the header names. Both setters replace the data without notifying the list, so the caller has to
 * refresh it. Tapping either avatar opens a web page with that player's detail URL, titled with
 * the player's name.
 */
package com.tencent.nbagametime.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.koushikdutta.ion.Ion;
import com.tencent.nbagametime.R;
import com.tencent.nbagametime.model.beans.MatchDetailDataBean;
import com.tencent.nbagametime.model.beans.MatchTeamInfo;
import com.tencent.nbagametime.ui.activity.WebActivity;

public class MatchDataMaxPlayersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	Context context;
	float density;
	MatchTeamInfo teamInfo;
	MatchDetailDataBean.MaxPlayers maxPlayers;

	public void setTeamInfo(MatchTeamInfo teamInfo) {
		this.teamInfo = teamInfo;
	}

	public void setMaxPlayers(MatchDetailDataBean.MaxPlayers maxPlayers) {
		this.maxPlayers = maxPlayers;
	}

	public MatchDataMaxPlayersAdapter(Context context, MatchTeamInfo teamInfo, MatchDetailDataBean.MaxPlayers maxPlayers) {
		this.context = context;
		this.teamInfo = teamInfo;
		this.maxPlayers = maxPlayers;
		// Kept so the 36dp avatar size can be converted to pixels on each bind.
		density = context.getResources().getDisplayMetrics().density;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
		// getItemViewType only returns 0 or 1, so one of these cases always runs and null is never
		// returned.
		switch (viewType) {
			case 0: {
				LayoutInflater inflater = LayoutInflater.from(parent.getContext());
				View view = inflater.inflate(R.layout.item_header_players, parent, false);
				viewHolder = new MatchDataMaxPlayersAdapter$PlayersHeaderViewHolder(view);
				break;
			}
			case 1: {
				LayoutInflater inflater = LayoutInflater.from(parent.getContext());
				View view = inflater.inflate(R.layout.item_data_players, parent, false);
				viewHolder = new MatchDataMaxPlayersAdapter$PlayersViewHolder(view);
				break;
			}
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		switch (getItemViewType(position)) {
			case 0: {
				MatchDataMaxPlayersAdapter$PlayersHeaderViewHolder headerViewHolder = (MatchDataMaxPlayersAdapter$PlayersHeaderViewHolder) holder;
				// The header texts are read from the section and the team info on each bind.
				headerViewHolder.titleView.setText(maxPlayers.getText());
				headerViewHolder.leftTeamView.setText(teamInfo.getLeftName());
				headerViewHolder.rightTeamView.setText(teamInfo.getRightName());
				break;
			}
			case 1: {
				MatchDataMaxPlayersAdapter$PlayersViewHolder playersViewHolder = (MatchDataMaxPlayersAdapter$PlayersViewHolder) holder;
				// position 0 is the header, so players start at index position - 1
				MatchDetailDataBean.MaxPlayers.MaxPlayer maxPlayer = maxPlayers.getMaxPlayers().get(position - 1);
				MatchDetailDataBean.MaxPlayers.MaxPlayer.Player leftPlayer = maxPlayer.getLeftPlayer();
				MatchDetailDataBean.MaxPlayers.MaxPlayer.Player rightPlayer = maxPlayer.getRightPlayer();
				playersViewHolder.titleView.setText(maxPlayer.getText());
				// Jersey numbers get a leading "#", e.g. 23 becomes "#23".
				playersViewHolder.leftJerseyView.setText("#" + leftPlayer.getJerseyNum());
				playersViewHolder.rightJerseyView.setText("#" + rightPlayer.getJerseyNum());
				playersViewHolder.leftNameView.setText(leftPlayer.getName());
				playersViewHolder.rightNameView.setText(rightPlayer.getName());
				playersViewHolder.leftValueView.setText(maxPlayer.getLeftVal());
				playersViewHolder.rightValueView.setText(maxPlayer.getRightVal());
				playersViewHolder.leftPositionView.setText(leftPlayer.getPosition());
				playersViewHolder.rightPositionView.setText(rightPlayer.getPosition());

				// 36dp player avatars
				Ion.with(playersViewHolder.leftIconView).centerCrop()
						.resize((int) (36.0f * density + 0.5f), (int) (36.0f * density + 0.5f))
						.placeholder(R.drawable.male_surrogate_img)
						.error(R.drawable.male_surrogate_img).load(leftPlayer.getIcon());

				// Same size as the left avatar: 36dp times density plus 0.5, truncated, which
				// rounds to the nearest pixel, e.g. 36 × 2.625 = 94.5, + 0.5 = 95. The surrogate
				// image shows while loading and when loading fails.
				Ion.with(playersViewHolder.rightIconView).centerCrop()
						.resize((int) (36.0f * density + 0.5f), (int) (36.0f * density + 0.5f))
						.error(R.drawable.male_surrogate_img)
						.placeholder(R.drawable.male_surrogate_img).load(rightPlayer.getIcon());

				// Each subscription captures its own row's player, so a tap opens that player's
				// page; RxView.clicks emits Void, so the handler's second argument carries
				// nothing.
				RxView.clicks(playersViewHolder.leftIconView).subscribe(v -> onLeftPlayerClick(leftPlayer, v));
				RxView.clicks(playersViewHolder.rightIconView).subscribe(v -> onRightPlayerClick(rightPlayer, v));
				break;
			}
		}

	}

	/**
	 * Both handlers open a WebActivity with the player's detail URL and name, so left and right
	 * taps differ only in which player they capture.
	 */
	final void onLeftPlayerClick(MatchDetailDataBean.MaxPlayers.MaxPlayer.Player player, Void v) {
		WebActivity.start(context, player.getDetailUrl(), player.getName());
	}

	final void onRightPlayerClick(MatchDetailDataBean.MaxPlayers.MaxPlayer.Player player, Void v) {
		WebActivity.start(context, player.getDetailUrl(), player.getName());
	}

	@Override
	public int getItemViewType(int position) {
		// Only position 0 is the header; every player row is type 1.
		return position == 0 ? 0 : 1;
	}

	@Override
	public int getItemCount() {
		// One row per MaxPlayer plus the header, e.g. 5 stats give 6 rows; an empty list still
		// shows the header.
		return maxPlayers.getMaxPlayers().size() + 1;
	}
}
