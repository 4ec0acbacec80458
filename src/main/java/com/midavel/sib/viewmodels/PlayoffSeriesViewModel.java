/*
 * Shows the games of one playoff series in a vertical list, filled first from a full service
 * response and then updated from single live games. onBind wires the recycler and shows a progress
 * dialog. setData extracts the series, pushes it to the adapter and dismisses the dialog, and on
 * the first non-empty load it also scrolls toward the first game whose status is not "3".
 * updateForLiveData edits games in place by game id and runs only after that first scroll.
 */
package com.midavel.sib.viewmodels;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midavel.sib.R;
import com.midavel.sib.adapters.PlayoffSeriesGameAdapter;
import com.midavel.sib.models.PlayoffSeriesGame;
import com.midavel.sib.models.PlayoffSeriesLiveGameModel;
import com.midavel.sib.models.PlayoffSeriesSeries;
import com.midavel.sib.models.PlayoffSeriesServiceModel;
import com.midavel.sib.viewmodels.base.AbsViewModel;

public class PlayoffSeriesViewModel extends AbsViewModel {

    public Context context;

    public boolean seriesScrolled = false;

    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;

    public PlayoffSeriesSeries series;

    public PlayoffSeriesGameAdapter gameAdapter;

    public PlayoffSeriesViewModel(Context context, PlayoffSeriesGameAdapter gameAdapter) {
        this.context = context;
        this.gameAdapter = gameAdapter;
    }

    @Override
    public void onBind(View layout) {
        recyclerView = layout.findViewById(R.id.rv_playoff_series_game);
        // A new layout manager is made only when the recycler has none, and the field is then set
        // on the recycler and used by setData for scrolling.
        if (recyclerView.getLayoutManager() == null) {
            layoutManager = new LinearLayoutManager(context);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(gameAdapter);
        showProgressDialog(context);
    }

    public void setData(PlayoffSeriesServiceModel data) {
        if (data != null) {
            if (data.getGroup() != null) {
                if (data.getGroup().getRound() != null) {
                    // If any link in this chain is null, the previous series is kept and sent to
                    // the adapter again.
                    series = data.getGroup().getRound().getSeries();
                }
            }
        }

        gameAdapter.setPlayoffSeriesData(series);
        gameAdapter.notifyDataSetChanged();

        if (!seriesScrolled) {
            if ((series != null) && (this.series.getGames().size() > 0)) {
                seriesScrolled = true;
                // Scroll to the first game not yet finished, or to the last game if all are finished
                int positionToGo = 0, idx = 0;
                // With statuses 3, 3, 1, index 2 is the first that is not "3", so positionToGo is
                // 2. With 3, 3, 3 every game is skipped and the last index, 2, is kept.
                while (idx < series.getGames().size()) {
                    PlayoffSeriesGame game = series.getGames().get(idx);
                    if (game.getBoxscore().getStatus().equals("3")) {
                        if (idx == series.getGames().size() - 1) {
                            positionToGo = idx;
                        }
                        idx++;
                        continue;
                    }
                    positionToGo = idx;
                    break;
                }
                // A positionToGo of 0 or 1 scrolls to 0, and a value of 2 or more scrolls to that
                // index.
                layoutManager.scrollToPosition(positionToGo - 1 > 0 ? positionToGo : 0);
            }
        }

        dismissProgressDialog();
    }

    public void updateForLiveData(PlayoffSeriesLiveGameModel liveGame) {
        if (seriesScrolled) {
            if ((series != null) && (this.series.getGames().size() > 0)) {
                String key = liveGame.getProfile().getGameId();
                PlayoffSeriesGame oldGame;
                for (int idx = 0; idx < series.getGames().size(); idx++) {
                    oldGame = series.getGames().get(idx);
                    // Each game with the matching id gets the live profile, boxscore and both
                    // teams, and only its row is refreshed.
                    if (oldGame.getProfile().getGameId().equals(key)) {
                        PlayoffSeriesGame newGame = series.getGames().get(idx);
                        newGame.setProfile(liveGame.getProfile());
                        newGame.setBoxscore(liveGame.getBoxscore());
                        newGame.setTeamOne(liveGame.getTeamOne());
                        newGame.setTeamTwo(liveGame.getTeamTwo());
                        series.getGames().set(idx, newGame);
                        gameAdapter.notifyItemChanged(idx);
                    }
                }
            }
        }
    }

    @Override
    public void onUnBind() {
        dismissProgressDialog();
    }

}
