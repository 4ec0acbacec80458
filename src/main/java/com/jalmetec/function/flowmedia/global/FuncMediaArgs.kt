/*
 * Holds string constants named as auto-play, traffic and Wi-Fi preference keys.
 */
package com.jalmetec.function.flowmedia.global

object FuncMediaArgs {
    const val PREF_AUTO_PLAY = "auto_play"
    const val PREF_USER_TRAFFIC = "pref_user_traffic"
    const val PREF_USER_WIFI = "pref_user_wifi"
}
