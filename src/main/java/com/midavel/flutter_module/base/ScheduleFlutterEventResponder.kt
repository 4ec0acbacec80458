/*
 * Contract for receiving named schedule Flutter events with their argument maps.
 */
package com.midavel.flutter_module.base

interface ScheduleFlutterEventResponder {
    fun handleScheduleFlutterEvent(name:String,args:Map<*, *>)
}
