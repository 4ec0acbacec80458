/*
 * Hosts a Flutter page, started at the data route, on an engine built for this tab.
 * createFlutterFragment gives a FlutterEngineBuilder the data app arguments and the route, then
 * builds the engine. It wraps that engine in a cached-engine NbaFlutterFragment that renders to a
 * texture. It then hands the builder's mainArgs and the engine to that fragment.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import com.midavel.flutter_module.FlutterEngineBuilder
import com.midavel.flutter_module.FlutterPageConfig
import com.midavel.flutter_module.MainArgumentManager
import com.midavel.flutter_module.base.NbaFlutterFragment
import com.midavel.flutter_module.page.FlutterToNativeTabFragment
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode

class FlutterDataFragment : FlutterToNativeTabFragment() {
    override var fragmentTag: String = "FlutterDataFragment"

    override fun createFlutterFragment(context: Context): NbaFlutterFragment {
        val engineBuilder = FlutterEngineBuilder()

        // 创建并配置 FlutterEngine
        engineBuilder.setMainArgs(mapArgument = MainArgumentManager.dataFlutterAppConfig())
        // Arguments and route are set before buildEngine, so the engine is built with this
        // configuration in place.
        engineBuilder.setInitialRoute(FlutterPageConfig.dataRouterPath())
        val flutterEngine = engineBuilder.buildEngine(context)

        // 创建 FlutterFragment
        val fragmentBuilder = FlutterFragment.CachedEngineFragmentBuilder(
            NbaFlutterFragment::class.java, flutterEngine
        )
        fragmentBuilder.renderMode(RenderMode.texture)
        // build creates an instance of the class passed to the builder, here NbaFlutterFragment
        // itself.
        val flutterEngineFragment = fragmentBuilder.build<NbaFlutterFragment>()

        // The hosted fragment gets the builder's mainArgs and the engine it runs on.
        with(flutterEngineFragment) {
            setMainArgs(engineBuilder.mainArgs)
            setEngineId(flutterEngine)
        }
        return flutterEngineFragment
    }

    companion object {
        fun newInstance(context: Context): Fragment {
            return FlutterDataFragment()
        }
    }
}
