/*
 * Shows a fullscreen splash screen, then opens the guide, an ad or the home screen. onStart asks
 * for policy consent through a dialog and stores it in Prefs. Once consent is stored, the
 * permission check runs, and either outcome reaches startCountDown. That starts the ad request
 * and, after 3000 ms, navigateNext uses whatever ad data has arrived to choose the next activity,
 * then finishes this one.
 */
package com.tencent.nbagametime.ui.activity

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.klibrary.ext.startActivity
import com.jalmetec.library.mvp.AbsPresenter
import com.jalmetec.library.utils.FileUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.TimeUtil
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.App
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseActivity
import com.tencent.nbagametime.component.splash.GuideActivity
import com.tencent.nbagametime.initWithAgreeProtocol
import com.tencent.nbagametime.model.AdBean
import com.tencent.nbagametime.model.NBAResponse
import com.tencent.nbagametime.model.PopAds
import com.tencent.nbagametime.network.TencentApi
import com.tencent.nbagametime.ui.widget.DialogUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.SingleSubscriber

class SplashActivity : BaseActivity<EmptyView, SplashPresenter<EmptyView>>(), EmptyView {
    private var policyDialog: Dialog? = null

    private var adData:AdBean.Data?=null

    private var countDownStarted = false

    private val mSplash: ImageView by bind(R.id.iv_splash)
    private val mLogo: ImageView by bind(R.id.logo)


    override fun createPresenter(): SplashPresenter<EmptyView> {
        return newPresenter()
    }

    protected fun newPresenter(): SplashPresenter<EmptyView> {
        return SplashPresenter<EmptyView>()
    }

    fun onSetup() {
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView: View = getWindow().getDecorView()
        val option = View.SYSTEM_UI_FLAG_FULLSCREEN
        decorView.setSystemUiVisibility(option)
        // When this activity is not the root of its task and was started with intent data, it
        // closes at once without showing the splash.
        if (!isTaskRoot and (intent.data != null)) {
            finish()
            return
        }
        // The stored PopAds key forms the suffix of the show_it_later entry, which is cleared on
        // each launch.
        val popAdsKey = Prefs.with(this).getString(PopAds::class.java.simpleName, "")
        Prefs.with(this).remove("show_it_later" + popAdsKey)
        setContentView(R.layout.activity_splash)
        mSplash.setImageResource(R.drawable.splash_1280)
        initViews()
        hideCnyTips()
        (presenter as SplashPresenter<*>).loadHomeSelected()
        (presenter as SplashPresenter<*>).loadMyCenterConfig()

    }
    private fun initViews() {

    }

    private fun hideCnyTips() {
        Prefs.with(this).putBoolean("key_cny_hide_tips", false)
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError() {

    }

    override fun isImmersive(): Boolean {
        return false
    }

    /**
     * 加载广告
     */
    private fun loadAds(){
        // adData is written only from the subscriber callback. If no response has arrived when
        // navigateNext runs, adData is still null and navigation goes to HomeActivity.
        launch {
            withContext(Dispatchers.Default) {
                TencentApi.getStartUpAd().toSingle().subscribe(object :SingleSubscriber<NBAResponse<AdBean.Data>>(){
                    override fun onSuccess(t: NBAResponse<AdBean.Data>?) {
                        adData = t?.data
                    }

                    override fun onError(error: Throwable?) {
                        error?.printStackTrace()
                    }
                })
            }
        }
    }



    fun proceedWithPermission() {
        startCountDown()
    }


    fun proceedWithoutPermission() {
        startCountDown()
    }

    fun startCountDown() {
        // onStart can run the permission check on every start, and both permission outcomes call
        // here, so this flag keeps the ad load and the timer to a single run.
        if (countDownStarted) {
            return
        }
        countDownStarted = true
        val app = App.instance
        app?.initWithAgreeProtocol()
        loadAds()
        launch {
            delay(3000)
            navigateNext()
        }
    }

    override fun onStart() {
        super.onStart()
        // Once consent is stored, the dialog is skipped and the permission step runs on each
        // start.
        if (Prefs.with(this).getBoolean("key_cofrimpolicy_6.2", false)) {
            checkReadPhonePermission()
            return
        }
        // The dialog is built once and reused. Accepting stores consent and moves on; declining
        // only shows a toast and leaves the dialog open.
        if (this.policyDialog == null) {
            this.policyDialog = DialogUtil.createPolicyDialog(activity,
                View.OnClickListener {
                    Prefs.with(activity)
                        .putBoolean("key_cofrimpolicy_6.2", true)
                    policyDialog!!.dismiss()
                    checkReadPhonePermission()
                },
                View.OnClickListener {
                    ToastUtils.showMessage(
                        "需要您的同意才能继续使用服务"
                    )
                })
        }
        if (!policyDialog!!.isShowing) {
            policyDialog!!.show()
        }
    }

    private fun navigateNext() {

        // The flag defaults to true, so GuideActivity opens until the flag reads false.
        if(Prefs.with(this).getBoolean("is_first_key_6.7",true)){
            startActivity<GuideActivity>()
    } else {
            //广告
            val key = TimeUtil.formatNow("yyyy年MM月dd日")
            val inCount = Prefs.with(this).getInt(key, 0)          //已经展示的数量
            //如果文件存在就跳转到广告页 否则跳转首页
            adData?.let {
                try {
                    // The cached image is named after the hash of phonePic, so the ad shows only
                    // if that file already exists. For example, with the file present and isShow
                    // "1", inCount 1 opens AdsActivity, while inCount 2 goes home.
                    val hashCode = it.phonePic.hashCode()
                    val adsFile = File(FileUtil.getCacheDir(this), hashCode.toString())
                    if (adsFile.exists() && it.isShow == "1" && inCount < 2) {
                        //跳转广告页
                        startActivity<AdsActivity>("ads"  to it,"inCount" to inCount)
                    }else{
                        startActivity<HomeActivity>()
                    }
                }catch (error:Exception){
                    // Any failure while building the path or checking the file still leads to
                    // HomeActivity.
                    error.printStackTrace()
                    startActivity<HomeActivity>()
                }
            }?:startActivity<HomeActivity>()

        }
        // Runs after every branch, so the splash is removed from the back stack whichever screen
        // opened.
        finish()
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults!!)
        handlePermissionResult(requestCode, grantResults)
    }

    override fun onBackPressed() {
        finish()

    }


}
