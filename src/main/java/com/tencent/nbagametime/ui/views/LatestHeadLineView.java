/*
 * Headline list contract: items arrive with a start position, the view has its own empty call and
 * answers whether more data remains.
 */
package com.tencent.nbagametime.ui.views;

import androidx.fragment.app.Fragment;

import com.tencent.nbagametime.model.beans.LatestBean;

import java.util.List;

public interface LatestHeadLineView extends IView {

    void showItems(List<LatestBean.Item> datas, int start);

    void showEmptyHeadLines();

    Fragment getFragment();

    boolean hasMoreData();

}
