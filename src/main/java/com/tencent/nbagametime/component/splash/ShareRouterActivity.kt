/*
 * Receives an external launch intent, copies its data URI into a CLEAR_TOP intent for
 * SplashActivity, finishes itself and starts the splash screen. isCreate marks that this
 * forwarding has run.
 */
package com.tencent.nbagametime.component.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent

class ShareRouterActivity : Activity() {

    var isCreate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.e("startIntent", intent.scheme + " " + intent.data)

        var intent = Intent(this, SplashActivity::class.java)
        intent = Intent(this, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // forward the incoming link data to the splash screen
        intent.data = getIntent().data
        finish()
        startActivity(intent)
        isCreate = true

    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A touch finishes the activity only after onCreate has forwarded the intent.
        if (isCreate) finish()
        return super.onTouchEvent(event)
    }



}
