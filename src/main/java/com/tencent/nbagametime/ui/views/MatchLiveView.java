/*
 * Live commentary tab contract, outside IView, with its own loading, empty and error calls and a
 * hideEmpty to undo the empty state.
 */
package com.tencent.nbagametime.ui.views;

import androidx.fragment.app.Fragment;

import com.tencent.nbagametime.ui.adapter.MatchLiveAdapter;

public interface MatchLiveView {

    Fragment getFragment();

    void showLoading();

    void showEmpty();

    void showError();

    void hideLoading();

    void hideEmpty();

    void setLiveAdapter(MatchLiveAdapter liveAdapter);

    /**
     * Gives the view the adapter together with an index and a size, instead of a whole new
     * adapter.
     */
    void notifyLiveRangeChanged(MatchLiveAdapter adapter, int index, int size);

}
