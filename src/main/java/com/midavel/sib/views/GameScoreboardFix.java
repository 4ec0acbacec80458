/*
 * Scoreboard row that inflates its fixed layout into itself and wraps the inflated views in a
 * GameScoreboardFixViewModel. Every public method delegates to that view model. All three
 * constructors run initView, so viewModel is set before any setter can be called.
 */
package com.midavel.sib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.HasTeamProfile;
import com.midavel.sib.models.TeamProfile;
import com.midavel.sib.viewmodels.GameScoreboardFixViewModel;

public final class GameScoreboardFix extends LinearLayout {

    public GameScoreboardFixViewModel viewModel;

    public GameScoreboardFix(Context context) {
        super(context);
        initView();
    }

    public GameScoreboardFix(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GameScoreboardFix(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public TeamProfile getTeamProfile() {
        return viewModel.getTeamProfile();
    }

    public final void initView() {
        final View view = inflate(getContext(), R.layout.sib_layout_game_scoreboard_fix, this);
        viewModel = new GameScoreboardFixViewModel(view);
    }

    public void setGameTeamProfile(HasTeamProfile game) {
        // Game data is applied first, then the team image taken from the same object's team
        // profile.
        viewModel.setGameData(game);
        viewModel.setTeamImage(game.getTeamProfile());
    }
}
