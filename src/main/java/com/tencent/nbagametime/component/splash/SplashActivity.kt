/*
 * Runs the app's launch screen and moves the user from the privacy-policy check to the first real
 * screen. Each onStart either shows the policy dialog or, once the policy is confirmed, goes
 * through the phone-permission step. Granting, denying or skipping that step all end in countDown,
 * which prewarms the Flutter engine. The first of three signals (ready callback, 5 s timeout or a
 * thrown exception) triggers getConfig, which asks the presenter for launch data. The presenter
 * answers through onLaunchFetch, and jumpInApp then opens the ad screen, a routed scheme target or
 * HomeActivity before this activity finishes.
 */
package com.tencent.nbagametime.component.splash

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import com.google.gson.Gson
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.base.activity.BaseActivity
import com.midavel.base.device.DeviceEnvProvider
import com.midavel.base.event.AccountBusinessEvent
import com.midavel.data_treating.DataTreatingInitHelper
import com.midavel.data_treating.utils.SPUtils
import com.midavel.flutter_module.FlutterEngineInitializer
import com.midavel.flutter_module.base.SplashFlutterFragment
import com.midavel.push.PushInitHelper
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.App
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.operation.AdMaterial
import com.tencent.nbagametime.bean.operation.AdType
import com.tencent.nbagametime.component.home.HomeActivity
import com.tencent.nbagametime.events.EventApplyPermission
import com.tencent.nbagametime.extension.disableHtmlEscapingInstance
import com.tencent.nbagametime.nba.addToCompositeDisposable
import com.tencent.nbagametime.nba.manager.NbaPushManager
import com.tencent.nbagametime.nba.manager.PolicyManager
import com.tencent.nbagametime.nba.manager.dialog.DialogControlManager
import com.tencent.nbagametime.nba.manager.login.LoginStateUpdater
import com.tencent.nbagametime.permission.NBAPermissionAskDelayControl
import com.tencent.nbagametime.router.OutSchemeRouter
import com.tencent.nbagametime.ui.dialog.SimpleAlertDialog
import com.tencent.nbagametime.ui.widget.DialogUtil
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.TransparencyMode
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.PermissionUtils
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class SplashActivity : BaseActivity<SplashView, SplashPresenter>(), SplashView, LoginStateUpdater {


    private var dialog: NewUserGuideDialogFragment? = null
    private val HIDE_NEWGUIDE_MODEL = true
    /**
     * Hands this activity to the LoginStateUpdater side as its context.
     */
    override val checkContext: Context get() = this
    private var cofirmPolicyDialog: Dialog? = null
    private val compositeDisposable = CompositeDisposable()//用于集中管理接口的

    /**
     * 是否打开后第一次进入
     */
    private var isFirstOpenApp: Boolean = false

    /**
     * 预热处理
     */
    private var isFlutterReady = false
    /**
     * isFlutterReady works as a once-only latch, so whichever of the ready callback, the timeout
     * or the catch block fires first is the only one that calls onFlutterPrewarmComplete.
     */
    private var isConfigFetched = false
    private val FLUTTER_READY_TIMEOUT_MS = 5000L
    private var splashFlutterFragment: SplashFlutterFragment? = null
    private var flutterTimeoutJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        pageTheme = 3
        super.onCreate(savedInstanceState)
        BaseActivity.isAppNormalStart = true
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        setContentView(R.layout.activity_splash)

        presenter.pageStart()
    }


    @NeedsPermission(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ACCESS_NETWORK_STATE)
    /**
     * PermissionsDispatcher calls this once both permissions are granted, including when they were
     * already held; it announces the grant and then continues the launch flow.
     */
    fun accessReadPhone() {
        EventBus.getDefault().post(EventApplyPermission(true))
        countDown()
    }

    /**
     * 请求全局实验分组
     * 使用协程异步缓存 + 工具类解决 HTML 转义
     */
    private fun fetchGlobalExperiment() {
        // 注意：该 gson 调用 toJson 时不会转义 HTML 字符
        val gson = Gson().disableHtmlEscapingInstance()
        // A failed request is only logged, and launch continues without waiting for this result,
        // so nothing later in this class depends on it.
        val globalDisposable = RetrofitManager.newNbaRetrofitAPI.requestAbGlobalExperiment()
            .ioToMain()
            .subscribe({ abExpGlobal ->
                if (abExpGlobal != null) {
                    // Serializing and saving run on the IO dispatcher so the main thread is not
                    // blocked, and the same JSON string is written to both stores.
                    CoroutineScope(Dispatchers.IO).launch {
                        // 序列化后异步缓存
                        val json = gson.toJson(abExpGlobal)
                        SPUtils.GlobalCache.save(json)
                        SPUtils.saveSPCommon(this@SplashActivity, "ABGLOBAL_EXP", json)
                    }
                }
            }, {
                Log.e("HomeActivity", "requestAbGlobalExperiment failed")
            })
        globalDisposable.addToCompositeDisposable(compositeDisposable)
    }

    @OnPermissionDenied(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ACCESS_NETWORK_STATE)
    /**
     * Every path that skips or loses the permissions ends here, so launch continues even without
     * them.
     */
    fun onReadPhoneDenied() {
        EventBus.getDefault().post(EventApplyPermission(false))
        countDown()
    }

    private fun countDown() {
        // After DialogControlManager.fetchDialogOnce is called, the rest of the launch waits on
        // the Flutter engine becoming ready.
        DialogControlManager.fetchDialogOnce(this)

        // 预热Flutter引擎
        prewarmFlutterEngine()
    }

    /**
     * 预热Flutter引擎
     * 在启动页就开始初始化Flutter引擎，减少用户感知的等待时间
     */
    private fun prewarmFlutterEngine() {
        try {
            Log.i("SplashActivity", "开始预热Flutter引擎...")
            val startPrewarmTime = System.currentTimeMillis()

            // 1. 初始化引擎
            val context = applicationContext
            // Creates the engine ahead of time, or reuses an existing one, before any fragment is
            // built to use it.
            FlutterEngineInitializer(context).getOrCreateEngine()

            // 2. 使用SplashFlutterFragment预热引擎
            splashFlutterFragment = SplashFlutterFragment.newInstance()

            // 3. 设置Flutter就绪监听
            splashFlutterFragment?.onFlutterReady = {
                if (!isFlutterReady) {
                    // The latch is set before the follow-up call, so a later timeout or a repeated
                    // callback finds it true and does nothing.
                    isFlutterReady = true
                    val prewarmDuration = System.currentTimeMillis() - startPrewarmTime
                    Log.i("SplashActivity", "Flutter引擎预热完成, 耗时${prewarmDuration}ms")

                    // Flutter就绪后，继续执行后续初始化逻辑
                    onFlutterPrewarmComplete()
                }
            }

            // 4. 创建挂载到容器的Flutter Fragment
            val fragment = FlutterBoostFragment.CachedEngineFragmentBuilder(SplashFlutterFragment::class.java)
                .url("")
                .urlParams(emptyMap<String, Any>())
                .renderMode(RenderMode.texture)
                .transparencyMode(TransparencyMode.opaque)
                .build<SplashFlutterFragment>()
                .apply {
                    // 保留之前设置的监听器
                    onFlutterReady = splashFlutterFragment?.onFlutterReady
                }
            // The field now points at the fragment that is actually added, which is the one
            // onDestroy detaches and removes.
            splashFlutterFragment = fragment

            // 将Fragment添加到Activity，添加后才能预热
            supportFragmentManager.beginTransaction()
                .add(R.id.splash_flutter_container, fragment, "splash_flutter")
                .commitAllowingStateLoss()

            // 5. 设置超时回退机制，防止引擎预热卡住
            flutterTimeoutJob = CoroutineScope(Dispatchers.Main).launch {
                // If the ready callback has not fired after 5000 ms, launch moves on anyway. For
                // example, a callback arriving at 6000 ms finds the latch already set and is
                // ignored.
                delay(FLUTTER_READY_TIMEOUT_MS)
                if (!isFlutterReady) {
                    Log.w("SplashActivity", "Flutter引擎预热超时(${FLUTTER_READY_TIMEOUT_MS}ms)，继续后续流程")
                    isFlutterReady = true
                    onFlutterPrewarmComplete()
                }
            }

        } catch (e: Exception) {
            // A failure while building or adding the fragment goes straight to the next step, so
            // launch is never stuck here.
            Log.e("SplashActivity", "Flutter引擎预热失败: ${e.message}")
            // 预热失败不阻塞后续流程
            isFlutterReady = true
            onFlutterPrewarmComplete()
        }
    }

    /**
     * Flutter预热完成后的回调
     * 继续执行后续的初始化逻辑
     */
    private fun onFlutterPrewarmComplete() {
        // 继续获取配置和跳转首页
        getConfig()
    }

    private fun getConfig() {
        // The launch-material request is what eventually leads to onLaunchFetch and the screen
        // change, so this method must run for the splash to end.
        checkLogin()

        //启动时拉取开屏
        presenter.fetchOperationData("launch")
        //拉取视频缓存配置
        presenter.fetchVideoCatchConfig()

        //已登录时拉取用户信息
        presenter.fetchUserInfoIfLogin()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start. That way, coming back to the foreground before the policy is
        // accepted shows the dialog again, and once it is accepted the launch flow runs.
        val policyConfirmed = PolicyManager.isUserConfirmPolicy(this)
        NbaPushManager.isFirstOpenApp = !policyConfirmed
        isFirstOpenApp = !policyConfirmed
        if (policyConfirmed) {
            // 数据层注册状态
            DataTreatingInitHelper.setUserAllowProtocol(true)
            // 环境层注册状态
            DeviceEnvProvider.agreeUserPrivacy()
            // This flag is saved when the user turns down the explanation dialog or the system
            // prompt. After that, later launches take the denied path straight away without
            // asking, and they also skip fetchGlobalExperiment.
            if (Prefs.with(this).getBoolean("key_disimiss_cofrimpolicy", false)) {
                onReadPhoneDenied()
            } else {
                requestPermissionForApp()
                fetchGlobalExperiment()
            }
            PushInitHelper.onPushStart(this)
        } else {
            if (cofirmPolicyDialog == null) {
                // The policy dialog is built only once and kept in the field. Accepting it saves
                // consent and then starts the same permission and experiment steps as an
                // already-confirmed start.
                cofirmPolicyDialog = DialogUtil.createPolicyDialog(
                    mActivity,
                    { _ ->
                        PolicyManager.setUserConfirmPolicy(mActivity, true)
                        cofirmPolicyDialog?.dismiss()
                        EventBus.getDefault().post(AccountBusinessEvent.UserProcessingProtocolEvent(true))
                        // 环境层注册状态
                        DeviceEnvProvider.agreeUserPrivacy()
                        requestPermissionForApp()
                        fetchGlobalExperiment()
                    }, { _ ->
                        EventBus.getDefault().post(AccountBusinessEvent.UserProcessingProtocolEvent(false))
                        val dialog = SimpleAlertDialog(mActivity)
                        dialog.isAllowReport = false
                        dialog.contentDes = "需要您的同意才能继续使用服务"
                        dialog.okDes = "确定"
                        dialog.cancelDes = "拒绝"
                        // Refusing at this second prompt exits the whole app, while agreeing only
                        // closes the notice.
                        dialog.onCancel = { App.exit() }
                        dialog.onAgree = { dialog.dismiss() }
                        dialog.show()
                    })
            }
            cofirmPolicyDialog!!.apply {
                if (!isShowing) {
                    show()
                }
            }
        }
    }

    /**
     * requestPermission
     */
    private fun requestPermissionForApp() {
        // True when either of the two permissions is missing.
        val shouldRequestPermission = !PermissionUtils.hasSelfPermissions(
            this,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE)
        val needAskPermissionDialog = PolicyManager.isNeedAskPermissionDialog()
        // Example: if a permission is missing, the ask-dialog is needed and the delay control is
        // active, launch continues as denied without any dialog. If nothing is missing or no
        // ask-dialog is needed, the PermissionsDispatcher check runs directly.
        if (needAskPermissionDialog && shouldRequestPermission) {
            if (NBAPermissionAskDelayControl.isAskPermissionDelay()) {
                onReadPhoneDenied()
            } else {
                showAskPermissionDialog()
            }
        } else {
            accessReadPhoneWithPermissionCheck()
        }
    }

    /**
     * 弹框提前告知需要申请哪些权限
     */
    private fun showAskPermissionDialog() {
        val dialog = SimpleAlertDialog(this).apply {
            isAllowReport = false
            contentDes = "为保证APP使用过程中可收集到崩溃数据方便后续优化，APP将申请设备信息授权"
            okDes = "同意"
            cancelDes = "拒绝"
            popup_window_title = "权限申请"
            onlyOk = false
        }
        // Refusing here saves the same flag as a system-prompt denial, so later starts skip the
        // request entirely.
        dialog.onCancel = {
            dialog.dismiss()
            // 记录已拒绝
            Prefs.with(this).save("key_disimiss_cofrimpolicy", true)
            onReadPhoneDenied()
        }
        dialog.onAgree = {
            dialog.dismiss()
            accessReadPhoneWithPermissionCheck()
        }
        dialog.show()
    }

    override fun showProgress() {
    }

    override fun showError() {
    }

    override fun showEmpty() {
    }

    override fun onLaunchFetch(
        cmsMaterialData: AdMaterial?,
        sdkMaterialData: AdMaterial?,
        adType: AdType?,
    ) {
        // The presenter delivers the launch materials here, which hands control to the navigation
        // decision.
        jumpInApp(cmsMaterialData, sdkMaterialData, adType)
    }

    override fun createPresenter(): SplashPresenter = SplashPresenter()

    private fun jumpInApp(
        cmsMaterialData: AdMaterial?,
        sdkMaterialData: AdMaterial?,
        adType: AdType?,
    ) {
        // The key defaults to true, so a missing entry counts as a first launch. It is set to
        // false after the guide dialog is shown.
        val isFirstApp = Prefs.with(this).getBoolean("is_first_key_7.7.1", true)
        if (isFirstApp && !HIDE_NEWGUIDE_MODEL) {
            dialog = NewUserGuideDialogFragment()
            // Index 0 means the guide was closed in a way that should continue into the app; any
            // other index just finishes the splash.
            dialog?.setCloseCallback(object : NewUserGuideDialogFragment.CloseCallback {
                override fun onClose(index: Int) {
                    if (index == 0) {
                        jump()
                    }
                    finish()
                }
            })
            dialog?.show(supportFragmentManager, "NewUserGuideDialog")

            Prefs.with(this).save("is_first_key_7.7.1", false)
        } else if (cmsMaterialData == null && sdkMaterialData == null) {
            jump()
            finish()
        } else {
            try {
                val schemeData: Uri? = intent.data
                // The incoming intent data is forwarded so the ad screen can still route to it
                // afterwards. If launching the ad screen throws, the user falls back to the normal
                // jump.
                AdsActivity.jumpWithData(
                    this, schemeData, cmsMaterialData, sdkMaterialData, adType
                )
                // Passing zero for both animations removes the transition, so the splash is
                // replaced without a visible animation.
                overridePendingTransition(0, 0)
            } catch (e: Exception) {
                e.printStackTrace()
                jump()
            }
            finish()
        }
    }

    /**
     * 优先按 scheme 路由，未路由时进入首页
     */
    private fun jump() {
        // HomeActivity opens only when OutSchemeRouter reports that it did not handle the intent's
        // URI, which includes a null URI.
        if (!routeJump()) {
            val schemeData: Uri? = intent.data
            HomeActivity.jumpWithData(this, schemeData)
            finish()
        }
    }

    private fun routeJump(): Boolean {
        val schemeUri: Uri? = intent.data
        return OutSchemeRouter().route(this, schemeUri)
    }


    override fun onLogoff() {
        ToastUtils.showLongToast("登录失效,请求重新登录")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, ss: Array<String>, grantResults: IntArray,
    ) {
        // If any result in grantResults is not granted, the refusal flag is saved, so the next
        // start takes the denied path.
        super.onRequestPermissionsResult(requestCode, ss, grantResults)
        // 在分发权限结果之前记录拒绝状态
        if (!PermissionUtils.verifyPermissions(*grantResults)) {
            Log.e("PerDelay", "KEY_DISSMISS_COFRIMPOLICY true")
            Prefs.with(this).save("key_disimiss_cofrimpolicy", true)
        }
        // This overload is PermissionsDispatcher's dispatch, which calls either accessReadPhone or
        // onReadPhoneDenied depending on the results.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onBackPressed() {
        // Back press simply finishes the splash; no navigation step runs.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timeout stops it from calling getConfig on an activity that has already
        // been destroyed.
        flutterTimeoutJob?.cancel()
        flutterTimeoutJob = null

        // 清理Flutter Fragment资源
        try {
            splashFlutterFragment?.let {
                // Clearing the callback first means a late ready signal from the engine can no
                // longer restart the launch flow.
                it.onFlutterReady = null
                supportFragmentManager.beginTransaction()
                    .remove(it)
                    .commitAllowingStateLoss()
            }
            splashFlutterFragment = null
        } catch (e: Exception) {
            Log.e("SplashActivity", "清理Flutter Fragment失败: ${e.message}")
        }
    }

    /**
     * Swipe-back is turned off, so the launch sequence cannot be dismissed by a gesture.
     */
    override fun isAllowSwipeBack(): Boolean {
        return false
    }

}
