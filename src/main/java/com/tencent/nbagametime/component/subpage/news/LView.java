/*
 * View contract through which the presenter delivers the tab list the screen builds its pages
 * from.
 */
package com.tencent.nbagametime.component.subpage.news;

import com.midavel.base.mvp.IView;
import com.tencent.nbagametime.nba.utils.TabBean;

import java.util.List;

public interface LView extends IView {
    void showTabs(List<TabBean> tabs);
}
