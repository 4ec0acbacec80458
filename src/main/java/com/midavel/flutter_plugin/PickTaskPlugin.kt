/*
 * Lets Flutter trigger two task-completion callbacks that the host app installs in the companion
 * object, and replies with each callback's Boolean; channelTag holds the same text as
 * PluginChannelConfig.Flutter_Data_Native_Pick_Task_CHANNEL.
 */
package com.midavel.flutter_plugin

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class PickTaskPlugin : AbsNbaPlugin() {

    companion object {
        /**
         * If a callback is left null, its method replies null; an argument that is not a String
         * gets no reply at all.
         */
        var onPickTaskPlayByPlay: ((String?) -> Boolean)? = null
        var onPickTaskSchedule: ((String?) -> Boolean)? = null
    }

    override val channelTag: String = "native_pick_task"

    override fun onMethodCall(method: String, call: MethodCall, result: MethodChannel.Result) {
        when (method) {
            "complete_playbyplay_task" -> {
                val pageInfo = call.arguments
                if (pageInfo is String) {
                    result.success(onPickTaskPlayByPlay?.invoke(pageInfo))
                }
            }
            "complete_view_schedule_task" -> {
                val pageInfo = call.arguments
                if (pageInfo is String) {
                    result.success(onPickTaskSchedule?.invoke(pageInfo))
                }
            }
            else -> result.notImplemented()
        }
    }
}
