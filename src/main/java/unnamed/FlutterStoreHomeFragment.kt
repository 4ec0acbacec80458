/*
 * Hosts a Flutter store page as a native tab. createFlutterFragment builds a cached engine with a
 * fixed route and entry point. It then wraps that engine in a texture-rendered
 * StoreFlutterFragment and copies the engine's arguments and id onto it. The base class takes the
 * result through createFlutterFragment.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import com.midavel.data_treating.protocol.PageNameSetter
import com.midavel.flutter_module.FlutterEngineBuilder
import com.midavel.flutter_module.MainArgumentManager
import com.midavel.flutter_module.base.NbaFlutterFragment
import com.midavel.flutter_module.page.FlutterToNativeTabFragment
import com.midavel.flutter_module.page.StoreFlutterFragment
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode

class FlutterStoreHomeFragment : FlutterToNativeTabFragment(), PageNameSetter {
    override var fragmentTag: String = "FlutterStoreFragment"

    override fun setPageName() {
        // The qualified super call explicitly picks PageNameSetter's default implementation.
        super<PageNameSetter>.setPageName()
    }

    /**
     * A new engine is built on every call, so each call yields a fresh engine id and fragment.
     */
    override fun createFlutterFragment(context: Context): NbaFlutterFragment {
        val builder = FlutterEngineBuilder().apply {
            initialRoute = "shop/homepage"
            entryPointMethodPath = "shop"
            mainArgs = MainArgumentManager.storeFlutterAppConfig(false)
        }

        // Attach the store page to the cached engine and render it as a texture
        val engineId = builder.buildEngine(context)
        val fragment: NbaFlutterFragment = FlutterFragment.CachedEngineFragmentBuilder(StoreFlutterFragment::class.java, engineId)
            .renderMode(RenderMode.texture)
            .build()
        // The fragment gets the same mainArgs and engineId that the engine was built with, so both
        // stay in step.
        fragment.mainArgs = builder.mainArgs
        fragment.engineId = engineId
        return fragment
    }

    companion object {
        fun newInstance(): Fragment = FlutterStoreHomeFragment()
    }
}
