package com.tencent.nbagametime.ui.views;

import android.support.v4.app.Fragment;

import com.tencent.nbagametime.model.beans.LatestBean;

import java.util.List;

/**
 * Adds a headline-specific empty state next to the showEmpty inherited from IView.
 */
public interface LatestHeadLineView extends IView {

    void showItems(List<LatestBean.Item> datas, int start);

    void showEmptyHeadLines();

    Fragment getFragment();

    boolean hasMoreData();

}
