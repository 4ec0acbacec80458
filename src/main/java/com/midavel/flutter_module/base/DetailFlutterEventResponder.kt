package com.midavel.flutter_module.base

/**
 * Flutter Detail 事件响应器
 */
interface DetailFlutterEventResponder {

    /**
     * Flutter 事件回调
     * 可通过名字操作参数来确定是哪一种详情
     */
    fun handleDetailFlutterEvent(name: String, args: Map<*, *>)
}
