package com.midavel.flutter_module.base

/**
 * Flutter Home 事件响应器
 */
interface HomeFlutterEventResponder {

    /**
     * Flutter 事件回调
     */
    fun handleHomeFlutterEvent(name: String, args: Map<*, *>?)
}
