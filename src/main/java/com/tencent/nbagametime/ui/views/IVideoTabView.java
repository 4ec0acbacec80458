package com.tencent.nbagametime.ui.views;

import androidx.fragment.app.Fragment;
import android.view.View;

import com.tencent.nbagametime.model.beans.LatestBean;

import java.util.List;

public interface IVideoTabView extends IView{

    void showVideo(View cover, String url);

    /**
     * Besides the items, showItems takes a start offset and a count.
     */
    void showItems(List<LatestBean.Item> items, int start, int count);

    Fragment getFragment();

    void showEmptyVideos();

    /** The older tab's end of a load (its presenter's cached-page path): the loading view goes. */
    default void finishLoading() {
        hideLoading();
    }

    /** Pulls the list to refresh a moment later (the tab's cached first page is shown meanwhile). */
    void autoRefresh();

    /** A collect request succeeded; item is the next collected item the server hands back. */
    default void onCollectResult(boolean result, LatestBean.Item item) {
    }

}
