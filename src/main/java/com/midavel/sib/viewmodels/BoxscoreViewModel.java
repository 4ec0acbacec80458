/*
 * Forwards game snapshot data and selection listeners to the scoreboard, leaders and player-table
 * fragments of a box-score layout. onBind looks the three fragments up by id from the
 * FragmentManager, and onUnBind clears them. The setters dereference these fields directly, so
 * they must be called after onBind has found all three fragments and before onUnBind runs. A full
 * snapshot goes through each fragment's set method, and a live snapshot through its update method.
 */
package com.midavel.sib.viewmodels;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.midavel.sib.R;
import com.midavel.sib.components.GameLeaderFragment;
import com.midavel.sib.components.GamePlayerTableFragment;
import com.midavel.sib.components.GameScoreboardFragment;
import com.midavel.sib.interfaces.OnPlayerSelectedListener;
import com.midavel.sib.interfaces.OnTeamSelectedListener;
import com.midavel.sib.models.GameSnapshotLiveServiceModel;
import com.midavel.sib.models.GameSnapshotServiceModel;
import com.midavel.sib.viewmodels.base.AbsViewModel;

public class BoxscoreViewModel extends AbsViewModel {
    public FragmentManager fragmentManager;
    public GameScoreboardFragment scoreboardFragment;
    public GameLeaderFragment leaderFragment;
    public GamePlayerTableFragment playerTableFragment;

    public BoxscoreViewModel(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onBind(View rootView) {
        scoreboardFragment = (GameScoreboardFragment) fragmentManager.findFragmentById(R.id.boxscore_game_scoreboard);
        leaderFragment = (GameLeaderFragment) fragmentManager.findFragmentById(R.id.boxscore_game_leaders);
        playerTableFragment = (GamePlayerTableFragment) fragmentManager.findFragmentById(R.id.boxscore_game_player_table);
    }

    @Override
    public void onUnBind() {
        //release the fragment references
        this.scoreboardFragment = null;
        this.leaderFragment = null;
        this.playerTableFragment = null;
    }

    public void setGameSnapshot(GameSnapshotServiceModel snapshot) {
        scoreboardFragment.setGameSnapshot(snapshot);
        leaderFragment.setGameSnapshot(snapshot);
        playerTableFragment.setGameSnapshot(snapshot);
    }

    public void updateGameSnapshot(GameSnapshotLiveServiceModel snapshot) {
        scoreboardFragment.updateGameSnapshot(snapshot);
        leaderFragment.updateGameSnapshot(snapshot);
        // The player table takes live data through updateGameSnapshotData, not updateGameSnapshot.
        playerTableFragment.updateGameSnapshotData(snapshot);
    }

    /**
     * Team selection reaches only the scoreboard and leaders, while player selection in
     * setOnPlayerSelectedListener reaches the table and leaders. The leaders fragment therefore
     * receives both listeners.
     */
    public void setOnTeamSelectedListener(OnTeamSelectedListener listener) {
        scoreboardFragment.setOnTeamSelectedListener(listener);
        leaderFragment.setOnTeamSelectedListener(listener);
    }

    public void setOnPlayerSelectedListener(OnPlayerSelectedListener listener) {
        playerTableFragment.setOnPlayerSelectedListener(listener);
        leaderFragment.setOnPlayerSelectedListener(listener);
    }

}
