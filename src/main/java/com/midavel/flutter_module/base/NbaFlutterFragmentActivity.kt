/*
 * Hosts a Flutter screen inside a native activity. A subclass supplies the layout, the initial
 * route and the Dart arguments; onCreate builds an engine through FlutterEngineBuilder and adds a
 * FlutterFragment bound to that engine's id to the container. The fragment kept in flutterFragment
 * receives back presses and supplies the engine id that onDestroy frees.
 */
package com.midavel.flutter_module.base

import android.os.Bundle
import com.midavel.base.base.activity.AbsActivity
import com.midavel.flutter_module.FlutterEngineBuilder
import com.midavel.flutter_module.FlutterEngineHelper
import com.midavel.flutter_module.page.FlutterStoreActivity
import com.jalmetec.library.utils.ToastUtils
import com.study.flutter_module.R
import io.flutter.embedding.android.FlutterFragment

abstract class NbaFlutterFragmentActivity : AbsActivity() {

    var flutterFragment: NbaFlutterFragment? = null

    abstract fun getMainArgs(): List<String>?

    open var entryPointMethodPath: String? = null

    abstract fun buildInitialRoute(): String?

    abstract fun getResourceId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null instead of savedInstanceState keeps the base from restoring saved
        // fragments, so each creation adds a fresh fragment in jumpInFlutter.
        super.onCreate(null)
        setContentView(getResourceId())
        jumpInFlutter()
    }

    private fun jumpInFlutter() {
        val initialRoute = buildInitialRoute()
        // A null or empty route stops here with a long toast and leaves flutterFragment null, so
        // back presses and onDestroy then do nothing.
        if (initialRoute.isNullOrEmpty()) {
            ToastUtils.showLongToast("flutter路径为空")
            return
        }
        val builder = FlutterEngineBuilder().apply {
            this.mainArgs = getMainArgs()
            this.initialRoute = initialRoute
            this.entryPointMethodPath = this@NbaFlutterFragmentActivity.entryPointMethodPath
        }
        val engineId = builder.buildEngine(this)
        val flutterFragment = FlutterFragment
            .CachedEngineFragmentBuilder(NbaFlutterFragment::class.java, engineId)
            .build<NbaFlutterFragment>()
        // The engine id is copied onto the fragment because onDestroy reads it from there to find
        // the engine this activity built.
        flutterFragment.mainArgs = builder.mainArgs
        flutterFragment.engineId = engineId
        supportFragmentManager
            .beginTransaction()
            .add(R.id.flutter_fragment_container, flutterFragment, "TAG")
            .commitAllowingStateLoss()
        this.flutterFragment = flutterFragment
    }

    override fun onBackPressed() {
        // Back goes only to the Flutter fragment, and super is not called, so the activity itself
        // does not handle the press here.
        flutterFragment?.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // With no fragment, because the route was empty, no engine is released.
        flutterFragment?.let { fragment ->
            FlutterEngineHelper.destroyCacheEngine(fragment.engineId)
        }
    }

    companion object {
        /**
         * Opens the store host, a concrete subclass, since this class itself cannot be started. No
         * page data is passed, so the page shows the empty-route toast.
         */
        fun start(context: android.content.Context) {
            val intent = android.content.Intent(
                context,
                FlutterStoreActivity::class.java
            )
            context.startActivity(intent)
        }
    }
}
