/*
 * Hosts the in-season Flutter page with its navigation bar hidden, on an engine built for this
 * tab. It uses the data app arguments and the in-season hidden-navigation route. The engine is
 * wrapped in a texture-rendered cached-engine NbaFlutterFragment, which then gets the builder's
 * mainArgs and the engine.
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

/**
 * 赛季中隐藏导航栏的页面
 */
class FlutterNbaCupHomeFragment : FlutterToNativeTabFragment() {
    override var fragmentTag: String = "FlutterNbaCupHomeFragment"

    override fun createFlutterFragment(context: Context): NbaFlutterFragment {
        val engineBuilder = FlutterEngineBuilder()

        // 创建并配置 FlutterEngine
        engineBuilder.setMainArgs(mapArgument = MainArgumentManager.dataFlutterAppConfig())
        // Route and arguments are set before buildEngine, so the engine starts on this page.
        engineBuilder.setInitialRoute(FlutterPageConfig.inSeasonHideNavigationPagePath())
        val flutterEngine = engineBuilder.buildEngine(context)

        // 创建 FlutterFragment
        val fragmentBuilder = FlutterFragment.CachedEngineFragmentBuilder(
            NbaFlutterFragment::class.java, flutterEngine
        )
        fragmentBuilder.renderMode(RenderMode.texture)
        // apply sets the main args and engine on the new fragment before it is returned.
        return fragmentBuilder.build<NbaFlutterFragment>().apply {
            setMainArgs(engineBuilder.mainArgs)
            setEngineId(flutterEngine)
        }
    }

    companion object {
        fun newInstance(): Fragment {
            return FlutterNbaCupHomeFragment()
        }
    }
}
