/*
 * View contract through which CImgPresent hands a loaded page of items to CImgFragment.
 */
package com.tencent.nbagametime.ui.more.me.collection;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.VideoDetailBean;

import java.util.List;

public interface CImgView extends IView {

    void showItems(List<VideoDetailBean> result, int page, boolean isRefreshing);

}
