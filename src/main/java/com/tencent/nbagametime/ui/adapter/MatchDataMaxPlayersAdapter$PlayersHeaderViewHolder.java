/*
 * Holds the three text views of the max-players header row: a title and the left and right team
 * names, which MatchDataMaxPlayersAdapter fills from the section text and the team info.
 */
package com.tencent.nbagametime.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

class MatchDataMaxPlayersAdapter$PlayersHeaderViewHolder
        extends RecyclerView.ViewHolder {
    TextView titleView;
    TextView leftTeamView;
    TextView rightTeamView;

    public MatchDataMaxPlayersAdapter$PlayersHeaderViewHolder(View itemView) {
        super(itemView);
        titleView = ((TextView) itemView.findViewById(2131689915));
        leftTeamView = ((TextView) itemView.findViewById(2131689916));
        rightTeamView = ((TextView) itemView.findViewById(2131689917));
    }
}
