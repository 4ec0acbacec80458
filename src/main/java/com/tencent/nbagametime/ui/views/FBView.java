/*
 * Screen contract that receives one BaseBean result and exposes its Activity, with IView's four
 * display calls.
 */
package com.tencent.nbagametime.ui.views;

import android.app.Activity;

import com.tencent.nbagametime.model.beans.BaseBean;

public interface FBView extends IView {

    void showResult(BaseBean result);
    Activity getActivity();

}
