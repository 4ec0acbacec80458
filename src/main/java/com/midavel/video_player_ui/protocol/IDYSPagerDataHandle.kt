/*
 * Gives optional callbacks for exposure, click and read-end of pager data, and each one defaults
 * to doing nothing.
 */
package com.midavel.video_player_ui.protocol

import android.content.Context

interface IDYSPagerDataHandle {
     fun onPagerDataExposure(context: Context, data: Any?) {}
     fun onPageDataClick(context: Context, data: Any?) {}
     fun onPageReadEnd(context: Context) {}
}
