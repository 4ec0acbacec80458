package com.midavel.flutter_module.base

import android.content.Context
import android.content.Intent
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import io.flutter.embedding.android.FlutterActivityLaunchConfigs

/**
 * The container of FlutterBoost pages pushed as not opaque: the page underneath stays visible.
 * When the page closes with a selected index, the callback gets the request code and that index.
 */
class NbaFlutterBoostTransparentActivity : FlutterBoostActivity() {

    companion object {
        private const val EXTRA_REQUEST_CODE = "request_code"
        private var onActivityResultCallback: ((Int, Int) -> Unit)? = null

        fun setOnActivityResultCallback(callback: ((Int, Int) -> Unit)?) {
            onActivityResultCallback = callback
        }

        fun createIntent(context: Context, options: FlutterBoostRouteOptions): Intent {
            return CachedEngineIntentBuilder(NbaFlutterBoostTransparentActivity::class.java)
                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                .url(options.pageName())
                .urlParams(options.arguments())
                .build(context)
                .putExtra(EXTRA_REQUEST_CODE, options.requestCode())
        }
    }

    override fun finishContainer(result: Map<String, Any>?) {
        val index = result?.get("selectedIndex") as? Int
        if (index != null) {
            onActivityResultCallback?.invoke(intent.getIntExtra(EXTRA_REQUEST_CODE, 0), index)
        }
        super.finishContainer(result)
    }
}
