/*
 * Contract for a DLNA controller: it takes an integer state and a UIControllerListener.
 */
package com.tencent.nbagametime.ui.uicontroller.dlna.api;

import com.tencent.nbagametime.ui.uicontroller.UIControllerListener;

public interface IDlnaController {
	public void setDlnaState(int state);

	public void setListener(UIControllerListener listener);

}
