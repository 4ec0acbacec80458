/*
 * Screen contract that receives about details and a version-check result, and exposes its Activity
 * beside IView's display states.
 */
package com.tencent.nbagametime.ui.views;

import android.app.Activity;

import com.tencent.nbagametime.bean.AboutBean;
import com.tencent.nbagametime.model.CheckVerRes;

public interface AboutView extends IView{

    void showAboutInfo(AboutBean teams);

    void showCheckVersion(CheckVerRes info);

    Activity getActivity();

}
