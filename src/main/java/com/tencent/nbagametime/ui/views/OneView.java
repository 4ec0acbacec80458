/*
 * Extends IView, adding only a way to obtain an Activity.
 */
package com.tencent.nbagametime.ui.views;

import android.app.Activity;

public interface OneView extends IView {

    Activity getActivity();

}
