/*
 * Creates the limit-play view by reflection from its class name, passing the context, listener and
 * full-screen flag to its three-argument constructor.
 */
package com.tencent.nbagametime.ui.uicontroller.limitPlayController.api;

import android.content.Context;

import com.tencent.nbagametime.ui.uicontroller.UIControllerListener;

public class LimiteViewFactoryCreate {

	/**
	 * The lookup uses java.lang.Boolean rather than the primitive boolean, so the target must
	 * declare a Boolean parameter.
	 */
	public static Object createLimitPlayView(Context context, UIControllerListener uiControllerListener, Boolean isFullScreen) {
		Object ad = null;
		try {
			// Returns a plain Object that callers cast themselves; any reflection or constructor
			// failure is swallowed and yields null.
			ad = Class.forName("com.tencent.nbagametime.ui.uicontroller.limitPlayController.LimitPlayView")
					.getConstructor(Class.forName("android.content.Context"),
							Class.forName("com.tencent.nbagametime.ui.uicontroller.UIControllerListener"),
							Class.forName("java.lang.Boolean"))
					.newInstance(context, uiControllerListener, isFullScreen);
		} catch (Throwable e) {
		}
		return ad;
	}
}
