/*
 * Requires implementers to show LatestBean items, report whether they are the current page, and
 * expose their Fragment.
 */
package com.tencent.nbagametime.ui.views;

import androidx.fragment.app.Fragment;

import com.tencent.nbagametime.model.beans.LatestBean;

import java.util.List;

public interface NewTeamMsg_View extends IView {

    void showLatestItems(List<LatestBean.Item> items);

    boolean isCurrentPage();

    Fragment getFragment();

}
