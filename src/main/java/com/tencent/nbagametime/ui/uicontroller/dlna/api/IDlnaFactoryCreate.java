/*
 * Builds a DLNA controller by reflection, loading the implementation class by its full name at run
 * time. It also holds a static asset path that initPlayerAssets sets.
 */
package com.tencent.nbagametime.ui.uicontroller.dlna.api;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.nbagametime.ui.uicontroller.UIControllerListener;

public class IDlnaFactoryCreate {

	/**
	 * Static and shared by all callers; it stays null until initPlayerAssets is called.
	 */
	public static String assetsFilePath = null;

	public static IDlnaController createDlnaMediaController(Context context, UIControllerListener uiControllerListener, ViewGroup playerRootView) {
		IDlnaController iDlnaController = null;
		try {
			// The constructor must take exactly (Context, UIControllerListener, ViewGroup). Any
			// failure is swallowed by the catch, and the result stays null, so callers must check
			// for null. Failures include a missing class or constructor, or the constructor
			// throwing.
			iDlnaController = (IDlnaController) Class.forName("com.tencent.nbagametime.ui.uicontroller.dlna.DlnaControllerView")
					.getConstructor(Class.forName("android.content.Context"),
							Class.forName("com.tencent.nbagametime.ui.uicontroller.UIControllerListener"),
							Class.forName("android.view.ViewGroup"))
					.newInstance(context, uiControllerListener, playerRootView);
		}catch (Throwable e) {
		}
		return iDlnaController;
	}

	public static void initPlayerAssets(String path) {
		assetsFilePath = path;
	}

}
