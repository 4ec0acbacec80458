/*
 * Carries a clicked item position and its payload, with optional video JSON and tab selections.
 */
package com.tencent.nbagametime.events

import com.midavel.flutter_module.FlutterPageConfig

/**
 * Only itemPosition and data are required, and the other three values default to null.
 */
class GameDetailJumpClickEvent(
    var itemPosition: Int,
    var data: Any,
    var videoJson: String? = null,
    val pBPSectionTab: FlutterPageConfig.PBPSectionTab? = null,
    val subTab: FlutterPageConfig.GameDetailSubPage? = null
)
