/*
 * View contract through which the video-detail presenter delivers a loaded item.
 */
package com.tencent.nbagametime.ui.latest.detail.videodetail;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.LItem;

interface VDetaiView extends IView{

    void showVideoDetail(LItem item); //展示详情
}
