/*
 * View contract for the about screen: it receives app version data and the list of about-us
 * entries to display.
 */
package com.tencent.nbagametime.component.setting.about;

import com.midavel.base.mvp.IView;
import com.tencent.nbagametime.bean.AboutBean;
import com.tencent.nbagametime.bean.version.AppVersionData;

import java.util.List;

public interface AboutNBAView extends IView {
    void updateView(AppVersionData data);

    void updateAboutUsView(List<AboutBean.About> list);
}
