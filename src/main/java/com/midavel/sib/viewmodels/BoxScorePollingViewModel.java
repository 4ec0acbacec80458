/*
 * Coordinates a polled box-score screen that has two pages: box score at index 0 and play-by-play
 * at index 1. Incoming data models are routed by type to the header fragment and pager adapter,
 * and each page gets a loaded flag. updateProgress shows a progress dialog while the visible page
 * is unloaded and dismisses it once that page, or both pages, have data. Subscription to the data
 * source follows onResume and onPause, and the loaded flags survive through saveInstanceState and
 * restoreSavedInstanceState.
 */
package com.midavel.sib.viewmodels;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.midavel.sib.R;
import com.midavel.sib.adapters.BoxScorePagerAdapter;
import com.midavel.sib.components.GameHeaderFragment;
import com.midavel.sib.models.GamePlayByPlayServiceModel;
import com.midavel.sib.models.GameSnapshotLiveServiceModel;
import com.midavel.sib.models.GameSnapshotServiceModel;
import com.midavel.sib.network.SibError;
import com.midavel.sib.viewmodels.base.AbsDataSourceViewModel;

final public class BoxScorePollingViewModel extends AbsDataSourceViewModel {

    public static final String BOXSCORE_LOADED = "BOXSCORE_LOADED";
    public static final String PLAY_BY_PLAY_LOADED = "PLAY_BY_PLAY_LOADED";

    public boolean boxscoreLoaded = false;
    public boolean playByPlayLoaded = false;
    public FragmentManager fragmentManager;
    public GameHeaderFragment headerFragment;
    public BoxScorePagerAdapter pagerAdapter;
    public int pageIndex = 0;
    public Context context;

    public BoxScorePollingViewModel(Context context, FragmentManager fragmentManager, BoxScorePagerAdapter pagerAdapter) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.pagerAdapter = pagerAdapter;
    }

    public final void updateProgress() {
        // The show and dismiss conditions never hold together. For example, with pageIndex 0 and
        // boxscoreLoaded false, the dismiss check fails on every clause.
        if ((0 == pageIndex && !boxscoreLoaded) || (1 == pageIndex && !playByPlayLoaded)) {
            showProgressDialog(context);
        }

        // Once both pages are loaded, the dialog is dismissed whichever page is visible.
        if ((boxscoreLoaded && playByPlayLoaded)
                || (0 == pageIndex && boxscoreLoaded)
                || (1 == pageIndex && playByPlayLoaded)) {
            dismissProgressDialog();
        }
    }

    @Override
    public void onResume() {
        // Subscribing comes first so polling restarts, and then the dialog is shown or dismissed
        // for the current page and flags.
        subscribe(context);
        updateProgress();
    }

    @Override
    public void onPause() {
        unSubscribe(context);
    }

    @Override
    public void onBind(View rootView) {
        // The header fragment found here is used by onDataUpdate, so data must arrive only between
        // onBind and onUnBind, while it is set.
        headerFragment = (GameHeaderFragment) fragmentManager.findFragmentById(R.id.game_header);
        showProgressDialog(context);
    }

    @Override
    public void onUnBind() {
        dismissProgressDialog();
        headerFragment = null;
    }

    @Override
    public void onDataUpdate(Object object) {
        // A full snapshot fills the header and box score and marks page 0 loaded.
        if (object instanceof GameSnapshotServiceModel) {
            GameSnapshotServiceModel model = (GameSnapshotServiceModel) object;
            headerFragment.setGameSnapshot(model);  //header info
            pagerAdapter.setBoxscoreData(model);
            boxscoreLoaded = true;
        } else if (object instanceof GameSnapshotLiveServiceModel) {
            GameSnapshotLiveServiceModel model = (GameSnapshotLiveServiceModel) object;
            headerFragment.updateGameSnapshot(model);  //header info
            pagerAdapter.updateBoxscoreData(model);
        } else if (object instanceof GamePlayByPlayServiceModel) {
            GamePlayByPlayServiceModel model = (GamePlayByPlayServiceModel) object;
            pagerAdapter.setPlayByPlayData(model);
            playByPlayLoaded = true;
        }

        updateProgress();
    }

    @Override
    public void onError(SibError error) {
        Log.e(BoxScorePollingViewModel.class.getCanonicalName(),
                error.getMessage() == null ? "Undetermined error" : error.getMessage());
        showError("Something went wrong while retrieving data, please check connection or try again later.", context);
    }

    public void onPageSelected(int i) {
        // Any nonzero page index is treated as the play-by-play page, so index 2 also maps to 1.
        pageIndex = (i == 0) ? 0 : 1;
        updateProgress();
    }

    /**
     * Only the two loaded flags are saved. The page index and fragment references are not.
     */
    public Bundle saveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BOXSCORE_LOADED, boxscoreLoaded);
        bundle.putBoolean(PLAY_BY_PLAY_LOADED, playByPlayLoaded);
        return bundle;
    }

    public void restoreSavedInstanceState(Bundle bundle) {
        if (bundle != null) {
            boxscoreLoaded = bundle.getBoolean(BOXSCORE_LOADED);
            playByPlayLoaded = bundle.getBoolean(PLAY_BY_PLAY_LOADED);
            updateProgress();
        }
    }

}
