package com.midavel.base.event

/**
 * 配置改变
 */
sealed class EventDanmuConfigChange {

    // 速度
    class SpeedChange(var speedMode: Int): EventDanmuConfigChange()
    // 大小配置
    class FontSizeChange(var sizeMode: Int): EventDanmuConfigChange()
    // 透明度配置
    class OpacityChange(var opacity: Int): EventDanmuConfigChange()
    // 开启关闭
    class SwitchChange(var isOpen: Boolean): EventDanmuConfigChange()

}
