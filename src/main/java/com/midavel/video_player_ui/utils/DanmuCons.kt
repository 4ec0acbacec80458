/*
 * Keeps global danmu settings (speed, opacity and font-size ratio) in the shared-preferences file
 * named by fileName through SPUtils, while the open or closed switch lives in
 * VideoDanmuRepository. Each getter and setter pair uses the same literal preference key string,
 * which is not the Key constant beside it.
 */
package com.midavel.video_player_ui.utils

import android.content.Context
import com.midavel.bus.VideoDanmuRepository
import com.midavel.data_treating.utils.SPUtils

class DanmuCons {
    /**
     * 全局的单例
     */
    object DanmuControlManager {
        const val fileName = "GLOBAL_DANMU_FILE" //弹幕的 存储

        const val KeySpeed = "speed"
        fun currentSpeed(context: Context): Int? {
            // Returns 1 when nothing is stored; the nullable result is passed on exactly as
            // SPUtils returns it.
            return SPUtils.getIntSPCommonWithDefault(fileName, context, "GLOBAL_DANMU_SPEED_MODE", 1)
        }

        fun setSpeed(context: Context, value: Int, notify: Boolean = false) {
            SPUtils.saveIntSPCommon(fileName, context, "GLOBAL_DANMU_SPEED_MODE", value)
        }

        const val KeyOpacity = "opacity"
        fun currentOpacity(context: Context): Int {
            // Defaults to 100, and a null from SPUtils becomes 0.
            return SPUtils.getIntSPCommonWithDefault(fileName, context, "GLOBAL_DANMU_OPACITY", 100) ?: 0
        }

        const val KeyOpen = "open"
        fun currentOpen(context: Context): Boolean {
            // When the repository holds no value, danmu counts as open.
            return VideoDanmuRepository.obtainDanmu().value ?: true
        }

        fun setOpen(context: Context, value: Boolean) {
            VideoDanmuRepository.markDanmu(value)
        }

        fun setOpacity(context: Context, value: Int, notify: Boolean = false) {
            SPUtils.saveIntSPCommon(fileName, context, "GLOBAL_DANMU_OPACITY", value)
        }

        const val KeyFontRatio = "fontRatio"
        fun currentFontRatio(context: Context): Int? {
            // Defaults to a ratio of 0.
            return SPUtils.getIntSPCommonWithDefault(fileName, context, "GLOBAL_TEXTSIZE_RATIO", 0)
        }

        fun setFontRatio(context: Context, value: Int, notify: Boolean = false) {
            SPUtils.saveIntSPCommon(fileName, context, "GLOBAL_TEXTSIZE_RATIO", value)
        }
    }
}
