/*
 * Hosts a Flutter page in a native tab. The parent class calls createFlutterFragment on resume.
 * That method builds and caches an engine from the data app config and router path, then wraps it
 * in an NbaFlutterFragment. The engine id stored on that fragment is what the parent later hands
 * to FlutterEngineHelper.destroyCacheEngine.
 */
package com.midavel.flutter_module.page

import android.content.Context

import androidx.fragment.app.Fragment

import com.midavel.flutter_module.FlutterEngineBuilder
import com.midavel.flutter_module.FlutterPageConfig
import com.midavel.flutter_module.MainArgumentManager
import com.midavel.flutter_module.base.NbaFlutterFragment

import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode

class FlutterStandingFragment : FlutterToNativeTabFragment() {

    override fun createFlutterFragment(context: Context): NbaFlutterFragment {

        val engineBuilder = FlutterEngineBuilder()
        engineBuilder.mainArgs = MainArgumentManager.dataFlutterAppConfig()
        engineBuilder.initialRoute = FlutterPageConfig.dataRouterPath()
        // The returned id names the cached engine; the fragment below attaches to it instead of
        // creating its own.
        val engineId = engineBuilder.buildEngine(context)
        val fragmentBuilder = FlutterFragment.CachedEngineFragmentBuilder(
            NbaFlutterFragment::class.java, engineId
        )
        // Texture mode lets the Flutter surface sit inside the native view hierarchy as an
        // ordinary view.
        fragmentBuilder.renderMode(RenderMode.texture)
        val fragment = fragmentBuilder.build<NbaFlutterFragment>()
        fragment.mainArgs = engineBuilder.mainArgs
        // The parent's onDestroy reads engineId from this fragment to tear down the cached engine,
        // so it must be set here.
        fragment.engineId = engineId
        return fragment
    }

    companion object {
        fun newInstance(context: Context? = null): Fragment {
            return FlutterStandingFragment()
        }
    }

    /**
     * Used as the child fragment tag, so an existing fragment with this tag is replaced instead of
     * duplicated.
     */
    override var fragmentTag: String = "FlutterStandingFragment"
}
