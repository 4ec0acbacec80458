/*
 * Installs BaseActivity callbacks that restart through SplashActivity or go to HomeActivity from
 * the given activity. It then creates the lifecycle controller, stores it on App and registers it
 * for activity events.
 */
package com.tencent.nbagametime

import android.content.Intent
import com.midavel.base.base.activity.BaseActivity
import com.tencent.nbagametime.component.home.HomeActivity
import com.tencent.nbagametime.component.splash.SplashActivity

fun App.initLifeCycle() {
    BaseActivity.Companion.reStartApp = {
        it.startActivity(Intent(it, SplashActivity::class.java))
    }
    BaseActivity.Companion.toHome = {
        it.startActivity(Intent(it, HomeActivity::class.java))
    }

    appLifeCycleController = AppLifeCycleController().also {
        registerActivityLifecycleCallbacks(it)
    }
}
