/*
 * Callbacks the presenter uses to update the screen: cached lists, null on failure, go to
 * showVideos, and fetched pages go to showVideoPage or showEmpty with their page number.
 */
package com.tencent.nbagametime.ui.tab.video;

import androidx.fragment.app.Fragment;
import android.view.View;

import com.tencent.nbagametime.model.beans.VideoTeamBean;
import com.tencent.nbagametime.ui.views.IView;

import java.util.List;

public interface VideoTeamView extends IView {
    void showShareView(View view, String url);

    void showVideos(List<VideoTeamBean.DataBean> videos);

    void showVideoPage(List<VideoTeamBean.DataBean> videos, int page);

    /**
     * 显示空视图
     */
    void showEmpty(int page);

    /**
     * Its context is used to make the network request.
     */
    Fragment getFragment();

}
