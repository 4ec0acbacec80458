/*
 * Opens when the user taps a Umeng push notification and hands the message body to the app's push
 * router. The click is reported to the analytics helper and passed to Umeng's base handling. The
 * "body" extra is then parsed as JSON and routed, and the activity finishes.
 */
package com.midavel.push

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.umeng.message.UmengNotifyClickActivity
import org.json.JSONObject

class PushReceiverActivity : UmengNotifyClickActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // 透明状态栏
        window.addFlags((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS))
        // The flag is added before super.onCreate so the window is set up with a translucent
        // status bar.
        super.onCreate(savedInstanceState)
    }

    override fun onMessage(intent: Intent) {
        PushAutoTrackHelper.onUMengActivityMessage(intent)
        super.onMessage(intent)
        val bundle = intent.extras
        bundle?.let {
            "bundle: $bundle"
        }
        val body = intent.getStringExtra("body")
        "body: $body"

        runOnUiThread {
            // A missing body, or one that is not valid JSON, ends the block without routing.
            val json = body?.let { runCatching { JSONObject(it) }.getOrNull() } ?: return@runOnUiThread
            PushInitHelper.getPushRouter()?.router(this@PushReceiverActivity, json, true)
        }

        this@PushReceiverActivity.finish()
    }
}
