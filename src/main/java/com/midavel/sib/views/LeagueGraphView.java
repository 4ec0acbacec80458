/*
 * Two-bar comparison graph for a player average against a league average. applyDataIntoGraph
 * writes both values as one-decimal text and turns each into a share of maxValue. It then sets
 * that share as the bar's layout weight and animates the weight up from 0 over one second. The
 * bars get zero height and are sized only by weight.
 */
package com.midavel.sib.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.midavel.sib.R;

public final class LeagueGraphView extends LinearLayout {

    public View playerAvgView;
    public View leagueAvgView;

    public TextView playerAvgText;
    public TextView leagueAvgText;
    public TextView tagText;

    public LeagueGraphView(Context context) {
        super(context);
        initViews();
    }

    public LeagueGraphView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LeagueGraphView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        final View graphView = inflate(getContext(), R.layout.sib_league_graph, this);
        playerAvgView = graphView.findViewById(R.id.viewPlayerAvg);
        leagueAvgView = graphView.findViewById(R.id.viewLeagueAvg);
        playerAvgText = graphView.findViewById(R.id.tvPlayerAvg);
        leagueAvgText = graphView.findViewById(R.id.tvLeagueAvg);
        tagText = graphView.findViewById(R.id.tvTag);
    }

    /**
     * Each animation frame replaces the view's layout params with fresh match-parent, zero-height
     * params carrying the current weight. The bar therefore grows from weight 0 to endValue over
     * 1000 ms.
     */
    public final void animateBar(final View view, final float endValue) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, endValue);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                float newValue = (float) animation.getAnimatedValue();
                final LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0, newValue);
                view.setLayoutParams(params);
            }
        });
        animator.setDuration(1000);
        animator.start();
    }

    public void applyDataIntoGraph(String tag, double playerAvg, double leagueAvg, double maxValue) {
        // Passing null for append leaves both texts without a suffix.
        applyDataIntoGraph(tag, playerAvg, leagueAvg, maxValue, null);
    }

    public void applyDataIntoGraph(String tag, double playerAvg, double leagueAvg, double maxValue, String append) {

        // A share above 1 is later capped at 1. For example, playerAvg 12.4 with maxValue 10 gives
        // 1.24, drawn as weight 1, while 5.0 gives weight 0.5.
        final double playerRatio = playerAvg / maxValue;
        final double leagueRatio = leagueAvg / maxValue;

        // Rounded to one decimal place, so 12.46 shows as 12.5, followed by append when one is
        // given.
        String formattedPlayerAvg = String.format("%.1f", playerAvg);
        String formattedLeagueAvg = String.format("%.1f", leagueAvg);

        playerAvgText.setText(formattedPlayerAvg + (append != null ? append : ""));
        leagueAvgText.setText(formattedLeagueAvg + (append != null ? append : ""));

        tagText.setText(tag);

        // The weights are applied in a Runnable queued on the view's message loop. The final
        // weights are set first, then each bar animates again from 0 up to them.
        leagueAvgView.post(new Runnable() {
            @Override
            public void run() {
                leagueAvgView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, leagueRatio > 1 ? 1 : (float) leagueRatio));
                playerAvgView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, playerRatio > 1 ? 1 : (float) playerRatio));
                animateBar(leagueAvgView, leagueRatio > 1 ? 1 : (float) leagueRatio);
                animateBar(playerAvgView, playerRatio > 1 ? 1 : (float) playerRatio);
            }
        });

    }
}
