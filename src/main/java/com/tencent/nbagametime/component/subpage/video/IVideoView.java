/*
 * View contract through which the video screen's presenter delivers the list of tabs to show.
 */
package com.tencent.nbagametime.component.subpage.video;

import com.midavel.base.mvp.IView;
import com.tencent.nbagametime.nba.utils.TabBean;

import java.util.List;

public interface IVideoView extends IView {

    void showTabs(List<TabBean> tabBeanList);

}
