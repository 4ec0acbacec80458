/*
 * Holds one game row's GameListItemCompetition view, looked up by id in the inflated row and made
 * non-clickable, together with the adapter that created it. GameListAdapter binds a game into
 * competitionItem on each bind.
 */
package com.tencent.nbagametime.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.tencent.nbagametime.R;
import com.tencent.nbagametime.ui.widget.GameListItemCompetition;

class GameListAdapter$GameListViewHolderCompetition extends RecyclerView.ViewHolder {
    GameListItemCompetition competitionItem;
    final GameListAdapter adapter;

    public GameListAdapter$GameListViewHolderCompetition(GameListAdapter adapter, View view) {
      super(view);
      this.adapter = adapter;
      this.competitionItem = (GameListItemCompetition) view.findViewById(R.id.game_list_item);
      this.competitionItem.setClickable(false);
    }
  }
