/*
 * Contract MeActivity implements so MePresenter can deliver the loaded MeRes.
 */
package com.tencent.nbagametime.ui.more.me;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.MeRes;

interface MeView extends IView {
    void showData(MeRes res);
}
