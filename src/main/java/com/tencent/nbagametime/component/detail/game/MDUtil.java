/*
 * Static helpers for a match-detail header. One pair toggles the app bar between an expanded
 * state, with a taller height and a visible search button, and a collapsed state, with tab-bar
 * height and a hidden button. Another helper shows the watch prompt over a mask. The last maps the
 * tab count to an indicator width.
 */
package com.tencent.nbagametime.component.detail.game;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.tencent.nbagametime.R;

public class MDUtil {
    public static void unlockAppBarOpen(AppBarLayout appBarLayout,ImageView float_search_btn) {
        float_search_btn.setVisibility(View.VISIBLE);
        // Expands with animation; the height is then changed in place on the bar's existing
        // CoordinatorLayout params.
        appBarLayout.setExpanded(true, true/*animate*/);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // getDimension returns pixels as a float, and the int cast drops the fraction.
        int height= (int)appBarLayout.getContext().getResources().getDimension(R.dimen.md_app_bar_height);
        params.height = height;
    }

    public static void lockAppBarClosed(AppBarLayout appBarLayout,ImageView float_search_btn) {
        // Collapses at once without animation; INVISIBLE hides the button but keeps its space in
        // the layout.
        appBarLayout.setExpanded(false, false/*animate*/);
        float_search_btn.setVisibility(View.INVISIBLE);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        int height= (int)appBarLayout.getContext().getResources().getDimension(R.dimen.all_tab_layout_height);
        params.height = height;
    }

    public static void updateGoWatchingLayout(Context context, String status, TextView tvStart, ImageView view_mask) {
        // Shows the mask and sets the watch label without checking the status argument.
        view_mask.setVisibility(View.VISIBLE);
        tvStart.setText(R.string.md_header_click_to_watching);
    }
    public static float getMDIndicatorWidth(int size, Context context) {
        // Tab counts 2 to 5 each pick their own dimension; any other count, e.g. 1 or 6, falls to
        // the width2 default below.
        switch (size) {
            case 2:
                return context.getResources().getDimension(R.dimen.match_detail_tab_indicator_width2);
            case 3:
                return context.getResources().getDimension(R.dimen.match_detail_tab_indicator_width3);
            case 4:
                return context.getResources().getDimension(R.dimen.match_detail_tab_indicator_width4);
            case 5:
                return context.getResources().getDimension(R.dimen.match_detail_tab_indicator_width5);
        }
        return context.getResources().getDimension(R.dimen.match_detail_tab_indicator_width2);
    }
}
