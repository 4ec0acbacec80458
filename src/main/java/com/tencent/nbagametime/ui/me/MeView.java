/*
 * Lets MePresenter set the cache size text and reach the hosting Activity.
 */
package com.tencent.nbagametime.ui.me;

import android.app.Activity;

public interface MeView {

	void showCacheSize(String memorySize);

	Activity getActivity();
}
