/*
 * Interface for panels that have a danmu switch, together with the value sets the danmu settings
 * use. refreshDanmuSettingState makes the switch open SendDanmakuDialog, passing it a supplier for
 * the current video id and playback position plus the settings callback. The horizontal variant
 * has an empty default. Each setting enum pairs a display key with a float value through
 * SettingValueType, while opacity uses a plain class so any value can be passed.
 */
package com.midavel.video_player_ui.protocol

import android.content.Context
import android.view.View
import com.midavel.base.utils.requireFragmentActivity
import com.midavel.video_player_ui.fragment.SendDanmakuDialog
import com.midavel.video_player_ui.panel.DanmuWidgetView
import com.midavel.video_player_ui.player.IPlayerDelegate

interface DanmuSettingAble {

    /**
     * 弹幕开关组件
     */
    val danmuSwitch: View

    interface SettingValueType {
        val key: String
        val value: Float

    }

    /**
     * 设置弹幕开关
     */
    fun refreshDanmuSettingState(
        context: Context,
        viewModel: IDYSPagerItemViewModel?,
        danmuWidgetView: DanmuWidgetView? = null,
        currentPlayer: IPlayerDelegate? = null,
        callback: (type: DanmuSettingType, value: SettingValueType) -> Unit,
    ) {
        danmuSwitch.setOnClickListener {
            // The pair lambda is evaluated only when the dialog calls it; a missing view model or
            // player gives an empty id or a position of 0.
            SendDanmakuDialog(context.requireFragmentActivity(), false, danmuWidgetView, {
                Pair(viewModel?.getVideoVid() ?: "", currentPlayer?.position() ?: 0L)
            }, callback).show()
        }
    }

    /**
     * 横屏设置弹幕开关
     */
    fun refreshHorizontalDanmuSettingState(
        context: Context,
        viewModel: IDYSPagerItemViewModel?,
        danmuWidgetView: DanmuWidgetView?,
        currentPlayer: IPlayerDelegate?,
        callback: (type: DanmuSettingType, value: SettingValueType) -> Unit,
    ) {
    }

    /**
     * 弹幕设置类型
     */
    enum class DanmuSettingType {
        SPEED_MODE,
        SIZE_MODE,
        OPACITY_MODE,
        CLOSE_DANMU
    }

    /**
     *设置弹幕尺寸
     */
    enum class DanmuTextSizeValue(
        override val key: String,
        override val value: Float
    ) : SettingValueType {
        LOW("小", 1.0f),
        COMMON("中", 1.29f),
        HIGHT("大", 1.6f)
    }

    /**
     *设置弹幕速度
     */
    enum class DanmuSpeedValue(
        override val key: String,
        override val value: Float
    ) : SettingValueType {
        LOW("较慢", 5.0f),
        COMMON("适中", 35.0f),
        HIGHT("较快", 55.0f),
    }

    /**
     * 关闭弹幕
     */
    enum class CloseDanmuFlag(
        override val key: String,
        override val value: Float
    ) : SettingValueType {
        CLOSE("关", 0.0f),
        OPEN("开", 1.0f)
    }

    /**
     * 设置弹幕不透明度
     */
    class DamuOpacity(
        override val key: String,
        override val value: Float
    ) : SettingValueType

}
