/*
 * The callbacks AboutPresenter uses: version check result, loaded about entries, and the Activity
 * it uses as a Context.
 */
package com.tencent.nbagametime.ui.more.setting.about;

import android.app.Activity;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.bean.AboutBean;
import com.tencent.nbagametime.model.CheckVerRes;

import java.util.List;

public interface AboutView extends IView {
    void onVersionChecked(CheckVerRes.CheckVer checkVer);
    void onAboutLoaded(List<AboutBean.About> abouts);
    Activity getActivity();
}
