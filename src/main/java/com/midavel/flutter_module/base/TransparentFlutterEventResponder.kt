/*
 * Contract for receiving named transparent Flutter events with their argument maps.
 */
package com.midavel.flutter_module.base

interface TransparentFlutterEventResponder {
    fun handleTransparentFlutterEvent(name:String,args:Map<*, *>)
}
