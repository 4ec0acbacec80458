/*
 * Shows a header row and then one row per entry of maxPlayers, each pairing a left and a right
 * player in one category. Position 0 is always the header, with the title from maxPlayers and the
 * two team names from teamInfo; position n shows list entry n - 1, so the count is the list size
 * plus one. Each item row loads both player icons through Ion at 36dp and opens a WebActivity with
 * the player's detail URL and name when an icon is tapped. maxPlayers and teamInfo are read at
 * bind and count time and must be set, not null, before the list is shown.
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
import com.tencent.nbagametime.model.beans.MatchDetailForesightBean;
import com.tencent.nbagametime.model.beans.MatchTeamInfo;
import com.tencent.nbagametime.ui.activity.WebActivity;

public class MatchForesightPlayersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns only these two values, and onCreateViewHolder and onBindViewHolder
     * switch on them to pick the layout and holder class.
     */
    static final int VIEW_TYPE_HEADER = 0x00;
    static final int VIEW_TYPE_ITEM = 0x01;
    MatchDetailForesightBean.MaxPlayers maxPlayers;
    MatchTeamInfo teamInfo;
    Context context;
    /**
     * Screen density, read once in the constructor and used to turn the 36dp icon size into
     * pixels.
     */
    float density;

    public MatchForesightPlayersAdapter(Context context, MatchTeamInfo teamInfo,
                                        MatchDetailForesightBean.MaxPlayers maxPlayers) {
        this.context = context;

        this.teamInfo = teamInfo;
        this.maxPlayers = maxPlayers;

        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Both setters only replace the reference; nothing here notifies observers, so the caller
     * refreshes the list.
     */
    public void setMaxPlayers(MatchDetailForesightBean.MaxPlayers maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    public void setTeamInfo(MatchTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two constants, which getItemViewType
        // never returns.
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case VIEW_TYPE_HEADER: {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.include_players_header_row, parent, false);
                viewHolder = new PlayersHeaderViewHolder(view);

                break;
            }
            case VIEW_TYPE_ITEM: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_players,
                        parent, false);
                viewHolder = new PlayersViewHolder(view);

                break;
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The type is worked out from the position, so it always agrees with the holder
        // onCreateViewHolder made for that position.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case VIEW_TYPE_HEADER: {
                PlayersHeaderViewHolder viewHolder = (PlayersHeaderViewHolder) holder;
                viewHolder.titleView.setText(maxPlayers.getText());
                viewHolder.leftTeamView.setText(teamInfo.getLeftName());
                viewHolder.rightTeamView.setText(teamInfo.getRightName());

                break;
            }
            case VIEW_TYPE_ITEM: {
                PlayersViewHolder viewHolder = (PlayersViewHolder) holder;

                // position 0 is the header row
                MatchDetailForesightBean.MaxPlayers.MaxPlayer player = this.maxPlayers.getMaxPlayers()
                        .get(position - 1);
                MatchDetailForesightBean.MaxPlayers.MaxPlayer.Player leftPlayer = player
                        .getLeftPlayer();
                MatchDetailForesightBean.MaxPlayers.MaxPlayer.Player rightPlayer = player
                        .getRightPlayer();

                viewHolder.categoryView.setText(player.getText());
                // The jersey number is shown with a leading "#".
                viewHolder.leftNumberView.setText("#" + leftPlayer.getJerseyNum());
                viewHolder.rightNumberView.setText("#" + rightPlayer.getJerseyNum());

                viewHolder.leftNameView.setText(leftPlayer.getName());
                viewHolder.rightNameView.setText(rightPlayer.getName());

                viewHolder.leftValueView.setText(player.getLeftVal());
                viewHolder.rightValueView.setText(player.getRightVal());

                viewHolder.leftPositionView.setText(leftPlayer.getPosition());
                viewHolder.rightPositionView.setText(rightPlayer.getPosition());

                // 36dp is rounded to pixels by adding 0.5 before truncating: density 3.0 gives
                // 108.5, so 108; density 1.5 gives 54.5, so 54. ic_jr shows while loading and
                // again if the load fails.
                Ion.with(viewHolder.leftIconView)
                        .centerCrop()
                        .resize((int) (36 * density + 0.5f), (int) (36 * density + 0.5f))
                        .error(R.drawable.ic_jr)
                        .placeholder(R.drawable.ic_jr)
                        .load(leftPlayer.getIcon());

                Ion.with(viewHolder.rightIconView)
                        .centerCrop()
                        .resize((int) (36 * density + 0.5f), (int) (36 * density + 0.5f))
                        .error(R.drawable.ic_jr)
                        .placeholder(R.drawable.ic_jr)
                        .load(rightPlayer.getIcon());

                // A new subscription is made on every bind; each lambda captures the players of
                // this bind, so a tap opens the player now shown in that row.
                RxView.clicks(viewHolder.leftIconView)
                        .subscribe(o -> openLeftPlayerDetail(leftPlayer, o));
                RxView.clicks(viewHolder.rightIconView)
                        .subscribe(o -> openRightPlayerDetail(rightPlayer, o));

                break;
            }
        }

    }

    /**
     * The Void argument is the click event and is not used; the left and right variants do the
     * same thing.
     */
    final void openLeftPlayerDetail(MatchDetailForesightBean.MaxPlayers.MaxPlayer.Player player,
                                    Void v) {
        WebActivity.start(context, player.getDetailUrl(), player.getName());
    }

    final void openRightPlayerDetail(MatchDetailForesightBean.MaxPlayers.MaxPlayer.Player player,
                                 Void v) {
        WebActivity.start(context, player.getDetailUrl(), player.getName());
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is an item row.
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The +1 is the header row, so an empty list still shows the header.
        return maxPlayers.getMaxPlayers().size() + 1;
    }

}
