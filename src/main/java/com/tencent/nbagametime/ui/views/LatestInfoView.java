/*
 * Info list contract: items arrive with a start offset, and isListEmpty lets a caller ask whether
 * the view holds any items yet.
 */
package com.tencent.nbagametime.ui.views;

import androidx.fragment.app.Fragment;

import com.tencent.nbagametime.model.beans.LatestBean;

import java.util.List;

public interface LatestInfoView extends IView {

    void showItems(List<LatestBean.Item> items, int start);

    Fragment getFragment();

    boolean isListEmpty();
}
