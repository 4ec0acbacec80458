package com.midavel.sib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.interfaces.OnGameSelectedListener;
import com.midavel.sib.models.Game;
import com.midavel.sib.viewmodels.TeamLastFiveScrollableViewModel;

/**
 * Holds the UI for the last 5 games for a team, with scrollable results
 */
public final class TeamLastFiveScrollable extends LinearLayout {
    /**
     * Holds instance to view model
     */
    public TeamLastFiveScrollableViewModel viewModel;


    public TeamLastFiveScrollable(Context context) {
        super(context);
        init();
    }

    public TeamLastFiveScrollable(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TeamLastFiveScrollable(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Initialize the UI
     */
    public final void init() {
        // Inflating with this view as root attaches the layout and returns this view, which the
        // view model wraps.
        View v = inflate(getContext(), R.layout.sib_adapter_team_last_five_games, this);
        viewModel = new TeamLastFiveScrollableViewModel(v);
    }

    /**
     * Create the view and bind the schedule
     * @param game Game
     * @param context context
     */
    public void setGame(Game game, Context context) {
        viewModel.setGame(game, context);
    }

    /**
     * Forwarded to the view model. This view keeps no listener of its own.
     */
    public void setOnGameSelectedListener(OnGameSelectedListener onGameSelectedListener) {
        viewModel.setOnGameSelectedListener(onGameSelectedListener);
    }

    /**
     * Unbinds the view model instance
     */
    public final void unBind() {
        // Releases the view model's bindings. The viewModel field keeps its reference and is not
        // cleared.
        viewModel.unbind();
    }


}
