/*
 * Holds the header row's title and the two team-name views, found once at construction so binding
 * position 0 only sets their text.
 */
package com.tencent.nbagametime.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.nbagametime.R;

class PlayersHeaderViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView leftTeamView;
        TextView rightTeamView;

        public PlayersHeaderViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            leftTeamView = (TextView) itemView.findViewById(R.id.left_team);
            rightTeamView = (TextView) itemView.findViewById(R.id.right_team);
        }
    }
