/*
 * Adds two mini-view strategy key constants to the inherited core ad parameters.
 */
package com.tencent.qqlive.util;

import com.tencent.qqlive.qadcore.data.AdCoreParam;

public class QAdParam extends AdCoreParam {

	public static final String STRATEGY_KEY_MODE_MINI_VIEW = "MODE_MINI_VIEW";
	public static final String STRATEGY_KEY_MODE_MINI_VIEW_NEW = "MODE_MINI_VIEW_NEW";
}
