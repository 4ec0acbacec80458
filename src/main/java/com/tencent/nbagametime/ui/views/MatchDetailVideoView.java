package com.tencent.nbagametime.ui.views;

import android.content.Context;
import android.view.View;

import com.tencent.nbagametime.ui.adapter.MatchVideoAdapter;

public interface MatchDetailVideoView extends IView {

    Context getContext();

    /** The video tabs show their page loading state. */
    default void showVideoLoading() {
        showLoading();
    }

    default void hideVideoLoading() {
        hideLoading();
    }

    void setVideoAdapter(MatchVideoAdapter videoAdapter);

    /**
     * Updates part of an adapter that has already been set, with a size and a length.
     */
    void notifyRangeChanged(MatchVideoAdapter adapter, int size, int length);

    void showVideo(View cover, String url);

    /** Ends the pull-to-refresh / load-more state (MatchDetailVideoPresenter calls it after each load). */
    void finishLoading();

    /** The list reached its last page. */
    void showNoMore();

}
