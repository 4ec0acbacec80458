/*
 * Shows the Flutter schedule home page through FlutterBoost and forwards tab-change events to it.
 * createFlutterFragment makes sure the shared engine exists, then builds an opaque,
 * texture-rendered boost fragment for "flutter_boost_schedule_home". onGameScheduleHomeTabChange
 * sends each event's params to Flutter as a "ScheduleHomeSeletedTargetTypeEvent". Until one
 * delayed send has run, it holds each send back by 500 ms.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.midavel.data_treating.protocol.PageNameSetter
import com.midavel.flutter_module.FlutterEngineInitializer
import com.midavel.flutter_module.base.NbaFlutterBoostFragment
import com.midavel.flutter_module.event.EventFlutterChangeScheduleHomeTab
import com.midavel.flutter_module.page.NBAFlutterBoostToNativeTabFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.TransparencyMode
import org.greenrobot.eventbus.Subscribe

// Flutter 进入赛程页面
class FlutterScheduleHomeFragment : NBAFlutterBoostToNativeTabFragment(), PageNameSetter {
    override var fragmentTag: String = "FlutterScheduleFragment"
    /**
     * Cleared only inside the delayed task, not when the event arrives.
     */
    private var isFirstCall: Boolean = true
    override fun createFlutterFragment(context: Context): NbaFlutterBoostFragment {
        FlutterEngineInitializer(context).getOrCreateEngine()
        return FlutterBoostFragment.CachedEngineFragmentBuilder(NbaFlutterBoostFragment::class.java)
            .url("flutter_boost_schedule_home")
            .urlParams(emptyMap<String,String>())
            .renderMode(RenderMode.texture)
            .transparencyMode(TransparencyMode.opaque)
            .build<NbaFlutterBoostFragment>()
    }

    /**
     * With no thread mode given, the handler runs on the thread that posted the event.
     */
    @Subscribe()
    @Suppress("UNUSED")
    fun onGameScheduleHomeTabChange(evt: EventFlutterChangeScheduleHomeTab?) {
        if (evt == null) return
        // Every event arriving before the first delayed send has run is also delayed. For example,
        // events at 0 ms and 200 ms are sent at 500 ms and 700 ms, and an event at 800 ms is sent
        // at once.
        if (isFirstCall) {
            Handler(Looper.getMainLooper()).postDelayed({
                FlutterBoost.instance().sendEventToFlutter("ScheduleHomeSeletedTargetTypeEvent", evt.params)
                isFirstCall = false
            },500L)
        } else {
            // This direct send runs on the posting thread, not through the main-thread handler.
            FlutterBoost.instance().sendEventToFlutter("ScheduleHomeSeletedTargetTypeEvent", evt.params)
        }
    }

    companion object {
        fun newInstance(): Fragment {
            return FlutterScheduleHomeFragment()
        }
    }

}
