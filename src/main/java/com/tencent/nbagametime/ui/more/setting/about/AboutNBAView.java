/*
 * View contract for the about screens: it receives the version-check result and the about-link
 * list, and exposes its host activity for the presenter's network check.
 */
package com.tencent.nbagametime.ui.more.setting.about;

import android.app.Activity;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.bean.AboutBean;
import com.tencent.nbagametime.model.CheckVerRes;

import java.util.List;

public interface AboutNBAView extends IView {
    void showCheckVersionResult(CheckVerRes.CheckVer checkVerRes);

    Activity getHostActivity();

    void showAboutList(List<AboutBean.About> aboutList);
}
