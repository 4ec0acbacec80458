/*
 * Hosts the Flutter store page on its collection list, using an engine built for this tab. The
 * builder is given the "collect/List" route, the "shop" entry point and the store app arguments
 * with false. After building the engine, it wraps it in a StoreFlutterFragment typed as
 * NbaFlutterFragment and hands that fragment the builder's mainArgs and the engine.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import com.midavel.flutter_module.FlutterEngineBuilder
import com.midavel.flutter_module.MainArgumentManager
import com.midavel.flutter_module.base.NbaFlutterFragment
import com.midavel.flutter_module.page.FlutterToNativeTabFragment
import com.midavel.flutter_module.page.StoreFlutterFragment
import io.flutter.embedding.android.FlutterFragment

class FlutterStoreCollectionFragment : FlutterToNativeTabFragment() {
    override var fragmentTag: String = "FlutterStoreFragment"

    override fun createFlutterFragment(context: Context): NbaFlutterFragment {
        val engineBuilder = FlutterEngineBuilder()

        // 创建并配置 FlutterEngine
        engineBuilder.setInitialRoute("collect/List")
        // Unlike the other engine-built fragments here, this one starts Flutter at a named entry
        // point.
        engineBuilder.setEntryPointMethodPath("shop")
        engineBuilder.setMainArgs(MainArgumentManager.storeFlutterAppConfig(false))
        val flutterEngine = engineBuilder.buildEngine(context)

        // 创建 FlutterFragment
        val flutterEngineFragment = FlutterFragment.CachedEngineFragmentBuilder(
            StoreFlutterFragment::class.java, flutterEngine
        ).build<NbaFlutterFragment>()

        // The fragment gets the same builder's mainArgs and the engine it runs on.
        with(flutterEngineFragment) {
            setMainArgs(engineBuilder.mainArgs)
            setEngineId(flutterEngine)
        }
        return flutterEngineFragment
    }

    companion object {
        fun newInstance(): Fragment {
            return FlutterStoreCollectionFragment()
        }
    }
}
