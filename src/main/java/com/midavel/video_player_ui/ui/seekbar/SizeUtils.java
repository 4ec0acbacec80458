package com.midavel.video_player_ui.ui.seekbar;

import android.content.Context;

/**
 * Size conversions of the seek bar views.
 */
class SizeUtils {

    static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
