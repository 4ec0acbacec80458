/*
 * Contract for a view that attaches itself to a given ViewGroup and detaches from it.
 */
package com.tencent.nbagametime.ui.uicontroller.limitPlayController.api;

import android.view.ViewGroup;

public interface ILimitPlayView {

	public void addViewTo(ViewGroup ad);

	public void removeViewFrom(ViewGroup ad);
	
}
