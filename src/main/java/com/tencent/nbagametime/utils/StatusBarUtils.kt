/*
 * Returns the status bar height, falling back to 28dp (converted by Anko's dip) when the reported
 * height is not positive.
 */
package com.tencent.nbagametime.utils

import android.content.Context
import com.jalmetec.library.utils.statusbar.StatusBarCompatKitKat
import org.jetbrains.anko.dip

object StatusBarUtils {
    /**
     * 根据状态栏高度动态调整，这里最差28dp
     */
    fun currentStatusBarHeight(context: Context): Int {
        val currentStatusBarHeight = StatusBarCompatKitKat.getStatusBarHeight(context)
        return if (currentStatusBarHeight > 0) currentStatusBarHeight else context.dip(28)
    }
}
