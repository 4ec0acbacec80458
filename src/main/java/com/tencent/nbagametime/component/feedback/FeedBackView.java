/*
 * View contract for feedback: a refresh call and access to its Activity.
 */
package com.tencent.nbagametime.component.feedback;

import android.app.Activity;

import com.midavel.base.mvp.IView;

public interface FeedBackView extends IView {

    void updateView();

    Activity getSelf();
}
