/*
 * Contract for the LatestSMBean item list: items arrive with a start offset, and isListEmpty
 * reports whether the view holds any yet.
 */
package com.tencent.nbagametime.ui.views;

import androidx.fragment.app.Fragment;

import com.tencent.nbagametime.model.beans.LatestSMBean;

import java.util.List;

public interface LatestSMView extends IView {

    void showItems(List<LatestSMBean.Item> list, int start);

    Fragment getFragment();

    boolean isListEmpty();
}
