/*
 * Contract through which the presenter hands each fetched video page to the screen, flagged
 * refresh or append.
 */
package com.tencent.nbagametime.ui.match.detail.hightlighttab;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.HightLightVideoBean;

import java.util.List;

public interface HightLightView extends IView {

    void showVideos(List<HightLightVideoBean> videoList, boolean isRefresh);

}
