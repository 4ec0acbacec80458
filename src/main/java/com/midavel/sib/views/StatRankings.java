/*
 * Custom layout that inflates its ranking layout and hands the inflated root to a
 * StatRankingViewModel, which receives each stat and ranking pair given to setValue. All three
 * constructors run init, so the view model exists before setValue can be called.
 */
package com.midavel.sib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.midavel.sib.R;
import com.midavel.sib.viewmodels.StatRankingViewModel;

/**
 * Holds the stats ranking
 */
public final class StatRankings extends RelativeLayout {
    /**
     * Holds the view model
     */
    public StatRankingViewModel viewModel;

    public StatRankings(Context context) {
        super(context);
        init();
    }

    public StatRankings(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StatRankings(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Initializes the view
     */
    public final void init() {
        // Because this view is the root, inflate attaches the layout and returns this container,
        // so the view model wraps the container itself.
        View root = RelativeLayout.inflate(getContext(), R.layout.sib_layout_stat_ranking, this);
        viewModel = new StatRankingViewModel(root);
    }

    /**
     * Sets the stat ranking
     *
     * @param stat    stat type
     * @param ranking stat ranking
     */
    public void setValue(String stat, String ranking) {

        viewModel.addValue(stat, ranking);
    }

}
