/*
 * Hosts the Flutter game-detail page for one game and joins in back handling while it is visible.
 * newInstance stores the game id and status in the arguments, and onCreate copies them into
 * fields. createFlutterFragment reads those fields to build the initial route, so before onCreate
 * it would see empty strings. onResume binds the back callback through binBackBinder, and onPause
 * removes it through removeBackBind.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.midavel.base.interfaces.BackHandleProvider
import com.midavel.base.interfaces.BackInterceptAble
import com.midavel.base.utils.fitsStatusBarHeight
import com.midavel.base.widget.HandelInterceptView
import com.midavel.flutter_module.FlutterEngineBuilder
import com.midavel.flutter_module.FlutterPageConfig
import com.midavel.flutter_module.MainArgumentManager
import com.midavel.flutter_module.base.NbaFlutterFragment
import com.midavel.flutter_module.page.FlutterToNativeTabFragment
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode

class FlutterGameDetailPagerFragment : FlutterToNativeTabFragment(),BackInterceptAble {
    override var fragmentTag: String = "FlutterGameDetailFragment"
    /**
     * Both fields default to empty strings until onCreate fills them from the arguments.
     */
    var gameId = ""
    var gameStatus = ""
    var isBackPress = false
    var mInterceptView: HandelInterceptView? = null

    /**
     * The callback is enabled from the start. A back press is handed, with this fragment, to the
     * activity only if that activity implements BackHandleProvider; otherwise the handler does
     * nothing.
     */
    private val backCallBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            (mActivity as? BackHandleProvider)?.handleBack(this@FlutterGameDetailPagerFragment)
        }
    }
    override fun getBackCallBack(): OnBackPressedCallback {
        return backCallBack
    }


    /**
     * Returns null when the host is not a FragmentActivity, so no dispatcher is available.
     */
    override fun getBackPressedDispatcher(): OnBackPressedDispatcher? {
        val activity = mActivity as? FragmentActivity
        return activity?.onBackPressedDispatcher
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or missing key leaves an empty string, never null.
        gameId = arguments?.getString(GameId) ?: ""
        gameStatus = arguments?.getString(GameStatus) ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view gets a fresh intercept view, which replaces any earlier one.
        mInterceptView = HandelInterceptView(mActivity)
        // If the container root is null, the status-bar fitting is skipped.
        getFlutterContainerRoot()?.fitsStatusBarHeight(true)
    }

    override fun onResume() {
        super.onResume()
        binBackBinder()
    }

    override fun onPause() {
        super.onPause()
        removeBackBind()
    }

    override fun createFlutterFragment(context: Context): NbaFlutterFragment {
        val engineBuilder = FlutterEngineBuilder()

        // 创建并配置 FlutterEngine
        engineBuilder.setMainArgs(mapArgument = MainArgumentManager.dataFlutterAppConfig())
        // The route is built from the game id and status read in onCreate, plus a fixed 1.
        engineBuilder.setInitialRoute(
            FlutterPageConfig.gameDetailRouterPath(
                gameId, gameStatus,
                1
            )
        )
        val flutterEngine = engineBuilder.buildEngine(context)

        // 创建 FlutterFragment
        val fragmentBuilder = FlutterFragment.CachedEngineFragmentBuilder(
            NbaFlutterFragment::class.java, flutterEngine
        )
        fragmentBuilder.renderMode(RenderMode.texture)
        val flutterEngineFragment = fragmentBuilder.build<NbaFlutterFragment>()

        with(flutterEngineFragment) {
            setMainArgs(engineBuilder.mainArgs)
            setEngineId(flutterEngine)
        }
        return flutterEngineFragment
    }

    companion object {
        const val GameId = "GAME_ID"
        const val GameStatus = "GAME_STATUS"

        /**
         * The keys used here are the ones onCreate reads, so the two values reach the route.
         */
        fun newInstance(gameId: String, gameStatus: String): Fragment {
            val fragment = FlutterGameDetailPagerFragment()
            val bundle = Bundle()
            bundle.putString(GameId, gameId)
            bundle.putString(GameStatus, gameStatus)
            fragment.arguments = bundle
            return fragment
        }
    }
}
