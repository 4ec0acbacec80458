/*
 * Custom layout for one game among a team's last five. init inflates the row layout into this view
 * and builds a TeamLastFiveFixViewModel around it, and setGame and setGameSelectedListener pass
 * their arguments to that view model. Every constructor calls init, so both setters can rely on
 * viewModel being set.
 */
package com.midavel.sib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.models.Game;
import com.midavel.sib.viewmodels.TeamLastFiveFixViewModel;

/**
 * Holds a last 5 games team view
 */
public final class TeamLastFiveFix extends LinearLayout {

    /**
     * Holds instance of the view model
     */
    public TeamLastFiveFixViewModel viewModel;


    public TeamLastFiveFix(Context context) {
        super(context);
        init();
    }

    public TeamLastFiveFix(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TeamLastFiveFix(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Initializes the view
     */
    public final void init() {
        // Unqualified inflate is View.inflate with this as parent, so the returned view is this
        // container holding the layout.
        View view = inflate(getContext(), R.layout.sib_adapter_team_last_five_games_fix_val, this);
        viewModel = new TeamLastFiveFixViewModel(view);
    }

    /**
     * Creates the view with a particular game
     *
     * @param game Game
     */
    public void setGame(Game game) {
        viewModel.setGame(game);
    }


    public void setGameSelectedListener(OnGameSelectedListener listener) {
        viewModel.setOnGameSelectedListener(listener);
    }
}
