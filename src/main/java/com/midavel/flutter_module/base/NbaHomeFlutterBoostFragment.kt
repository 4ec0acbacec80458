/*
 * Shows the Flutter home page in a FlutterBoost fragment, covers it with a skeleton overlay until
 * Flutter reports its first page loaded, and relays events both ways. Native state changes arrive
 * through EventBus and go to Dart over a MethodChannel created in configureFlutterEngine. Dart
 * events reach handleHomeFlutterEvent, and the fragment registers itself as home responder with
 * NbaFlutterEventCenter between onResume and onPause. Each handler reads its args map, fills gaps
 * with fixed defaults and posts a matching EventBus event. A process-wide flag records the first
 * load, so later instances start with the overlay hidden.
 */
package com.midavel.flutter_module.base

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.midavel.FlutterPluginProvider
import com.midavel.IFlutterPluginProvider
import com.midavel.account.manager.AccountManager
import com.midavel.base.event.EventFlutterHomeSearch
import com.midavel.base.event.EventFlutterImagePreview
import com.midavel.base.event.EventFlutterNewsDetail
import com.midavel.base.event.EventFlutterOpenSchema
import com.midavel.base.event.EventFlutterOpenTestActivity
import com.midavel.base.event.EventFlutterRefreshUserInfo
import com.midavel.base.event.EventFlutterVideoDetail
import com.midavel.base.event.EventLoginState
import com.midavel.base.event.SwitchThemeEvent
import com.midavel.flutter_module.FlutterEngineHelper
import com.midavel.flutter_module.page.FlutterPageRouter
import com.midavel.flutter_module.perf.FlutterPerfTrace
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

open class NbaHomeFlutterBoostFragment : FlutterBoostFragment(), HomeFlutterEventResponder {
    open var flutterPluginProvider: IFlutterPluginProvider = FlutterPluginProvider()
    var mainArgs: List<String>? = null
    var engineId: String = ""

    /**
     * Null until configureFlutterEngine runs, so theme and login events arriving earlier are
     * dropped by the safe calls.
     */
    var channel: MethodChannel? = null
    /**
     * Uptime taken in onCreateView, the start point of the costMs logged when the Flutter UI first
     * displays.
     */
    private var createViewUptimeMs: Long = 0L
    /**
     * Skeleton overlay drawn above the Flutter view. Once it is cleared in onDestroy,
     * dismissOverlayIfNeed only sets the flag.
     */
    private var overlayView: View? = null

    companion object {
        // Once the first home page has loaded, later instances skip the skeleton overlay
        @Volatile
        private var hasHomeSkeletonCompletedFirstLoad: Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy keeps the subscriber methods active for
        // the whole fragment lifetime, including while paused.
        EventBus.getDefault().register(this)
        NbaFlutterEventCenter.startIfNeeded()
    }

    override fun onDestroy() {
        // Removes the home responder and the EventBus registration before the base teardown runs.
        NbaFlutterEventCenter.clearHomeResponder(this)
        EventBus.getDefault().unregister(this)
        overlayView = null
        super.onDestroy()
    }

    override fun onAttach(context: android.content.Context) {
        FlutterPerfTrace.markAppStartIfNeeded()
        // Local copy of the base's cachedEngineId, read once for logging, the cache check and
        // engine creation.
        val cachedEngineId = cachedEngineId
        // Reading flutterEngine may throw before an engine is available; any exception is treated
        // as no engine.
        val engine = try {
            flutterEngine
        } catch (_: Exception) {
            null
        }
        Log.e("Flutter##", "fragment engine  = $engine")
        Log.e("Flutter##", "fragment engineId  = $cachedEngineId")
        val isCached = !cachedEngineId.isNullOrEmpty() &&
            FlutterEngineHelper.isEngineCached(cachedEngineId)
        Log.e("Flutter##", "fragment current is engine cached  = $isCached")
        FlutterPerfTrace.markHomeFragmentAttach(cachedEngineId.orEmpty(), isCached)
        // When no engine is reachable and the id is not cached, an engine is created under that id
        // with mainArgs, so it exists before super.onAttach runs. A null id skips creation.
        if (engine == null && cachedEngineId != null && !isCached) {
            FlutterEngineHelper.newEngineForId(context, cachedEngineId, mainArgs)
            super.onAttach(context)
        } else {
            super.onAttach(context)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        createViewUptimeMs = SystemClock.uptimeMillis()
        FlutterPerfTrace.markHomeCreateView()
        // The base view is wrapped rather than returned, so the fragment's root is the FrameLayout
        // built below.
        val flutterView = super.onCreateView(inflater, container, savedInstanceState)
        flutterView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                FlutterPerfTrace.markHomeViewAttachedToWindow()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
        // FrameLayout children stack in the order they are added, so the overlay added second
        // draws over the Flutter view.
        val root = FrameLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        flutterView?.let {
            root.addView(
                it,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }

        // For instances created after the first load, the overlay starts transparent and GONE, so
        // dismissOverlayIfNeed returns early for them.
        overlayView = HomeSkeletonOverlay(requireContext()).apply {
            if (hasHomeSkeletonCompletedFirstLoad) {
                alpha = 0f
                visibility = View.GONE
            }
        }
        root.addView(
            overlayView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        return root
    }

    override fun onResume() {
        super.onResume()
        NbaFlutterEventCenter.setHomeResponder(this)
        FlutterPerfTrace.markHomeFragmentResumed()
    }

    override fun onPause() {
        NbaFlutterEventCenter.clearHomeResponder(this)
        super.onPause()
    }

    override fun attachToEngineIfNeeded() {
        FlutterPerfTrace.markHomeAttachEngineStart()
        super.attachToEngineIfNeeded()
        FlutterPerfTrace.markHomeAttachEngineEnd()
    }

    override fun onFlutterUiDisplayed() {
        super.onFlutterUiDisplayed()
        val engineId = cachedEngineId
        FlutterPerfTrace.markHomeFlutterUiDisplayed(engineId.orEmpty())
        // Example: a view created at uptime 1000 ms and a UI shown at 1450 ms log costMs=450.
        Log.i("Flutter##", "home flutter ui displayed costMs=${SystemClock.uptimeMillis() - createViewUptimeMs}")
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        // The channel name must match the one the Dart side listens on; the theme and login events
        // below are sent through it.
        channel = MethodChannel(messenger, "native_for_flutter_events")
    }

    fun dismissOverlayIfNeed() {
        // The flag is set before the null and GONE checks, so even a call with no visible overlay
        // stops later instances from showing one.
        hasHomeSkeletonCompletedFirstLoad = true
        overlayView?.let { overlay ->
            if (overlay.visibility == View.GONE) return
            // Fades to transparent over 150 ms, then sets GONE so the overlay is no longer drawn
            // and no longer receives touches.
            overlay.animate()
                .alpha(0f)
                .setDuration(150L)
                .withEndAction { overlay.visibility = View.GONE }
                .start()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThemeSwitch(event: SwitchThemeEvent) {
        // The object stays empty, so Dart receives the string {} and learns only that the theme
        // changed.
        val map = JSONObject().apply {

        }
        channel?.invokeMethod("theme_switch", map.toString())
        (overlayView as? HomeSkeletonOverlay)?.refreshTheme()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: EventLoginState) {
        // A login sends the current userId as a JSON string; any other state is reported as logout
        // with an empty string argument.
        if (event.mIsLogin) {
            val map = JSONObject().apply {
                put("userId", AccountManager.getInstance().userInfo.userId)
            }
            channel?.invokeMethod("login_success_event", map.toString())
            Log.i("Flutter##", "Flutter 监听 登录成功")

        } else {
            channel?.invokeMethod("logout_event", "")
            Log.i("Flutter##", "Flutter 监听 退出登录")
        }
    }

    override fun handleHomeFlutterEvent(name: String, args: Map<*, *>?) {
        // Names not listed fall through the when and are ignored.
        when (name) {
            "HomeFirstPageLoadedEvent" -> {
                dismissOverlayIfNeed()

            }
            "NativeHomeSearchEvent" -> {
                handleHomeSearchEvent(args)
            }

            "NativeOpenGameDetailEvent" -> {
                handleOpenGameDetailEvent(args)
            }

            "NativeOpenImagePreviewEvent" -> {
                handleOpenImagePreviewEvent(args)
            }

            "NativeOpenNewsDetailEvent" -> {
                handleOpenNewsDetailEvent(args)
            }

            "NativeOpenSchemaEvent" -> {
                handleOpenSchemaEvent(args)
            }

            "NativeOpenTestActivity" -> {
                EventBus.getDefault().post(EventFlutterOpenTestActivity())
            }

            "NativeOpenVideoDetailEvent" -> {
                handleOpenVideoDetailEvent(args)
            }

            "NativeRefreshUserInfoEvent" -> {
                handleRefreshUserInfoEvent()
            }
        }
    }

    private fun handleOpenNewsDetailEvent(args: Map<*, *>?) {
        // A missing id becomes an empty string, while the exposure fields default to hot_news,
        // hot_news and 0. The event is posted even when newsId is empty.
        val newsId = args?.get("newsId")?.toString().orEmpty()
        val atype = args?.get("atype")?.toString().orEmpty()
        val h5 = args?.get("h5")?.toString().orEmpty()
        val h5Title = args?.get("h5Title")?.toString().orEmpty()
        val exposurePage = args?.get("exposurePage")?.toString() ?: "hot_news"
        val exposureModule = args?.get("exposureModule")?.toString() ?: "hot_news"
        val exposurePosition = args?.get("exposurePosition")?.toString() ?: "0"
        EventBus.getDefault().post(
            EventFlutterNewsDetail(
                newsId, atype, h5, h5Title,
                exposurePage = exposurePage,
                exposureModule = exposureModule,
                exposurePosition = exposurePosition
            )
        )
    }

    private fun handleOpenGameDetailEvent(args: Map<*, *>?) {
        val gameId = args?.get("gameId")?.toString().orEmpty()
        if (gameId.isNotEmpty()) {
            // Navigation needs a non-empty gameId and a non-null context; without a context the
            // method returns without navigating.
            FlutterPageRouter.gameDetail(context ?: return, gameId, null, false, "")
        }
    }

    private fun handleOpenVideoDetailEvent(args: Map<*, *>?) {
        val newsId = args?.get("newsId")?.toString().orEmpty()
        val atype = args?.get("atype")?.toString().orEmpty()
        val exposurePage = args?.get("exposurePage")?.toString() ?: "page_home"
        val exposureModule = args?.get("exposureModule")?.toString() ?: "recommended_content"
        val exposurePosition = args?.get("exposurePosition")?.toString() ?: "0"

        val result =
            EventFlutterVideoDetail(newsId, atype, exposurePage, exposureModule, exposurePosition)

        // Posted only when both newsId and atype are present; for example, a newsId of 12 with no
        // atype sends nothing.
        if (result.newsId.isNotEmpty() && result.atype.isNotEmpty()) {
            EventBus.getDefault().post(result)
        }
    }

    private fun handleHomeSearchEvent(args: Map<*, *>?) {
        val kw = args?.get("kw")?.toString().orEmpty()
        val source = args?.get("source")?.toString().orEmpty()
        val clickType = args?.get("clickType")?.toString() ?: "search_box"
        val exposurePage = args?.get("exposurePage")?.toString() ?: "page_home"
        val exposureModule = args?.get("exposureModule")?.toString() ?: "search_home"
        val exposurePosition = args?.get("exposurePosition")?.toString() ?: "1"
        // autoSearch must be an actual Boolean; any other type, such as the string true, becomes
        // false.
        val autoSearch = args?.get("autoSearch") as? Boolean ?: false
        EventBus.getDefault().post(
            EventFlutterHomeSearch(
                kw,
                source,
                clickType,
                exposurePage,
                exposureModule,
                exposurePosition,
                autoSearch
            )
        )
    }

    private fun handleOpenImagePreviewEvent(args: Map<*, *>?) {
        val urls = args?.get("urls") as? List<String> ?: emptyList()
        // Numbers are accepted only as Double: a pos of 2.0 becomes index 2, and 2.7 truncates to
        // 2, while an Integer 2 fails the cast and becomes 0. likeNum follows the same rule.
        val position = (args?.get("pos") as? Double)?.toInt() ?: 0
        val newsId = args?.get("newsId")?.toString().orEmpty()
        val title = args?.get("title")?.toString().orEmpty()
        val atype = args?.get("atype")?.toString().orEmpty()
        val isLike = args?.get("isLike") as? Boolean ?: false
        val likeNum = (args?.get("likeNum") as? Double)?.toLong() ?: 0L
        val exposurePage = args?.get("exposurePage")?.toString() ?: "page_home"
        val exposureModule = args?.get("exposureModule")?.toString() ?: "selected_recommend"
        val exposurePosition = args?.get("exposurePosition")?.toString() ?: "0"
        val result = EventFlutterImagePreview(
            urls,
            position,
            newsId,
            title,
            atype,
            isLike,
            likeNum,
            exposurePage,
            exposureModule,
            exposurePosition
        )
        EventBus.getDefault().post(result)
    }

    private fun handleOpenSchemaEvent(args: Map<*, *>?) {
        val schema = args?.get("schema")?.toString().orEmpty()
        // An empty or missing schema posts nothing.
        if (schema.isNotEmpty()) {
            EventBus.getDefault().post(EventFlutterOpenSchema(schema))
        }
    }

    private fun handleRefreshUserInfoEvent() {
        // No arguments are read; the event only signals that user info should be refreshed.
        EventBus.getDefault().post(EventFlutterRefreshUserInfo())
    }
}
