/*
 * Holds nullable device and environment descriptors plus an optional Context, all private and null
 * by default, and renders them as one string in toString.
 */
package com.jalmetec.klibrary

import android.content.Context

class DeviceInfo() {
    private var qs_device: String? = null
    private var qs_os: String? = null
    private var qs_version: String? = null
    private var qs_user: String? = null
    private var qs_screen: String? = null
    private var qs_network: String? = null
    private var qs_build: String? = null
    private var timezone: String? = null
    private var qs_language: String? = null
    private var context: Context? = null

    /**
     * Builds a key='value' listing in which unset fields print as null, the timezone field is
     * labelled qs_timezone, and the context appears through its own toString without quotes.
     */
    override fun toString(): String {
        return "DiviceInfo{" +
                "qs_device='" + qs_device + '\'' +
                ", qs_os='" + qs_os + '\'' +
                ", qs_version='" + qs_version + '\'' +
                ", qs_user='" + qs_user + '\'' +
                ", qs_screen='" + qs_screen + '\'' +
                ", qs_network='" + qs_network + '\'' +
                ", qs_build='" + qs_build + '\'' +
                ", qs_timezone='" + timezone + '\'' +
                ", qs_language='" + qs_language + '\'' +
                ", context=" + context +
                '}'.toString()
    }

    companion object
}
