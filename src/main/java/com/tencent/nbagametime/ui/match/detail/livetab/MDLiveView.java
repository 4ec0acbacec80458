/*
 * Callbacks the live-tab presenter drives: a banner, the full accumulated entry list with a
 * banner-insertion flag, and end of data.
 */
package com.tencent.nbagametime.ui.match.detail.livetab;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.MDLiveDetailBean;
import com.tencent.nbagametime.model.SlideRes;

import java.util.List;

public interface MDLiveView extends IView {
    void showBanner(SlideRes resp);

    void showDetails(List<MDLiveDetailBean> beans, boolean insertBanner);

    void showNoMoreData();
}
