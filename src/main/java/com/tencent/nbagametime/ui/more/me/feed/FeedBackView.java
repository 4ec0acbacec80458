/*
 * Callbacks FeedBackPresent uses to deliver a result and to get an Activity as Context.
 */
package com.tencent.nbagametime.ui.more.me.feed;

import android.app.Activity;

import com.jalmetec.library.mvp.IView;
import com.tencent.nbagametime.model.FeedBackBean;

/**
 * 职 责: 反馈问题
 */

public interface FeedBackView extends IView {

    void showResult(FeedBackBean bean);

    Activity getActivity();
}
