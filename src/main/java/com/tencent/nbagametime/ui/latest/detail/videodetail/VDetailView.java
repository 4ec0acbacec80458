/*
 * View contract through which VDetailPresenter hands the loaded article to the detail screen.
 */
package com.tencent.nbagametime.ui.latest.detail.videodetail;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.LItem;

public interface VDetailView extends IView {
    void showItem(LItem lItem);
}
