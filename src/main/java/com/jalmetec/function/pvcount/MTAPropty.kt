package com.jalmetec.function.pvcount

import android.content.Context
import com.jalmetec.klibrary.base.KbsApp
import java.util.Properties

class MTAPropty {

    companion object {

        private var context: Context? = null
        /**
         * Built when the companion initializes, so KbsApp must already hold its instance.
         */
        private var deviceInfo: DeviceInfo? = DeviceInfo.create()

        private val instance: MTAPropty? = null

        @JvmStatic
        fun obtain(): MTAPropty {
            context = KbsApp.getInstance()
            // instance is always null, so every call returns a new object.
            return instance ?: MTAPropty()
        }

        @JvmStatic
        fun getInstance(): MTAPropty = obtain()

    }

    /**
     * Properties rejects null values, so scene or target being null throws a NullPointerException.
     * Each call fills a fresh Properties.
     */
    fun reportProperties(eventId: String?, scene: String?, target: String?, vararg others: String) {
        val properties = Properties()
        properties.setProperty("user", deviceInfo!!.user)
        properties.setProperty("scene", scene) //来自
        properties.setProperty("target", target) //目标id
        properties.setProperty("qs_device", deviceInfo!!.device)
        properties.setProperty("qs_os", deviceInfo!!.os)
        properties.setProperty("qs_version", deviceInfo!!.version)
        properties.setProperty("qs_user", deviceInfo!!.user)
        properties.setProperty("qs_screen", deviceInfo!!.screen)
        properties.setProperty("qs_network", deviceInfo!!.network)
        properties.setProperty("qs_build", deviceInfo!!.build)
        properties.setProperty("qs_timezone", deviceInfo!!.timezone)
        properties.setProperty("qs_language", deviceInfo!!.language)
    }


}
