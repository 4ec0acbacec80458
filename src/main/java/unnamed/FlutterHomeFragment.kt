/*
 * Shows the Flutter home page through FlutterBoost and registers it with the dialog queue while
 * visible. createFlutterFragment makes sure the shared engine exists and then builds an opaque,
 * texture-rendered boost fragment for the "flutter_boost_home" URL with no parameters. onResume
 * and onPause add and remove the home-tab page type, so dialogs queued for that page are bound to
 * its visible period.
 */
package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.midavel.data_treating.protocol.PageNameSetter
import com.midavel.flutter_module.FlutterEngineInitializer
import com.midavel.flutter_module.base.NbaHomeFlutterBoostFragment
import com.midavel.flutter_module.page.NBAFlutterBoostToNativeTabFragment
import com.tencent.nbagametime.nba.manager.dialog.DialogOrderManager
import com.tencent.nbagametime.nba.manager.dialog.DialogPageType
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.TransparencyMode

// Flutter 进入首页
class FlutterHomeFragment : NBAFlutterBoostToNativeTabFragment(), PageNameSetter {
    override var fragmentTag: String = "FlutterHomeFragment"
    override fun createFlutterFragment(context: Context): NbaHomeFlutterBoostFragment {
        // The engine is fetched or created before the cached-engine boost fragment is built.
        FlutterEngineInitializer(context).getOrCreateEngine()
        return FlutterBoostFragment.CachedEngineFragmentBuilder(NbaHomeFlutterBoostFragment::class.java)
            .url("flutter_boost_home")
            .urlParams(emptyMap<String, String>())
            .renderMode(RenderMode.texture)
            .transparencyMode(TransparencyMode.opaque)
            .build<NbaHomeFlutterBoostFragment>()
    }

    /** While the home tab shows, the queued dialogs of its page may show, as the native homes let them. */
    override fun onResume() {
        super.onResume()
        // The page type is added before triggerDialogDelay runs, so the trigger already sees the
        // home tab as registered.
        DialogOrderManager.addDialogPage(DialogPageType.HOME_MAIN_FIRST_TAB)
        DialogOrderManager.triggerDialogDelay(mActivity)
    }

    override fun onPause() {
        super.onPause()
        // Pausing removes the same type that onResume added.
        DialogOrderManager.removePushPageType(DialogPageType.HOME_MAIN_FIRST_TAB)
    }

    companion object {
        fun newInstance(): Fragment {
            return FlutterHomeFragment()
        }
    }
}
