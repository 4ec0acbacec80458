/*
 * Shows a full-screen splash ad passed in the intent under "ads", with a skip button that counts
 * down and then opens HomeActivity. onCreate reads the ad's duration and tries to show the cached
 * image file as a GIF through Sketch; if that throws, it decodes the same file as a bitmap, and
 * once an image is set the countdown starts. Tapping the image sends the user to a web page, the
 * browser, an article, a gallery, a topic or a video, depending on the ad type. The field
 * countDownSeconds is shared state: the countdown job decreases it, onPause cancels the job and
 * onResume continues from the seconds left. It also saves a per-day view count in Prefs.
 */
package com.tencent.nbagametime.ui.activity

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.jalmetec.function.widget.imageview.NBAImageView
import com.jalmetec.klibrary.base.KbsActivity
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.klibrary.ext.browse
import com.jalmetec.klibrary.ext.clickWithTrigger
import com.jalmetec.klibrary.ext.intentFor
import com.jalmetec.library.utils.FileUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.manager.login.LoginManager
import com.tencent.nbagametime.model.AdBean
import com.tencent.nbagametime.model.event.EventLoginState
import com.tencent.nbagametime.ui.latest.detail.LDetailActivity
import com.tencent.nbagametime.ui.latest.detail.imgs.LImgDetailActivity
import com.tencent.nbagametime.ui.latest.detail.special.SpecialActivity
import com.tencent.nbagametime.ui.latest.detail.videodetail.VDetailActivity

import java.io.File
import java.io.FileInputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.panpf.sketch.Sketch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pl.droidsonroids.gif.GifDrawable

class AdsActivity : KbsActivity() {

    private var adData: AdBean.Data? = null
    private var paused = false
    private var countDownJob: Job? = null
    /**
     * This stays at the default of 4 when no ad is passed or when converting durationTime throws.
     */
    private var countDownSeconds = 4

    override fun refreshData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        setContentView(R.layout.activity_ads)
        mBackgroundImg.options.setDecodeGifImage(true)

        adData = intent.getParcelableExtra<AdBean.Data>("ads")
        adData?.let {
            try {
                countDownSeconds = it.durationTime.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var phonePicFile: File? = null
            try {
                val phonePic = it.phonePic
                // The cache file name is the hash code of phonePic written as decimal text; a null
                // phonePic gives the name "null".
                val hascode = phonePic?.hashCode().toString()
                phonePicFile = File(FileUtil.getCacheDir(this), hascode)
                // throws for files that are not GIFs, which are then decoded as a plain bitmap
                GifDrawable(phonePicFile).recycle()
                val absPathForSketch = phonePicFile.absolutePath
                Sketch.with(this).display(absPathForSketch, mBackgroundImg)
                    .decodeGifImage().commit()
                startCountDown(countDownSeconds)
            } catch (e: Exception) {
                // This path runs for any exception in the GIF attempt, including a missing file,
                // and not only for files that are not GIFs.
                loadAdImage(phonePicFile)
            }
            //次数统计
            val inCount = intent.getIntExtra("inCount",0)
            // Today's date, formatted with the given pattern, is the key; the count passed in as
            // "inCount" is stored plus one.
            Prefs.with(this).putInt(TimeUtil.getCurrentTime("yyyy年MM月dd日"), inCount + 1)
        }
        mSkipBtn.clickWithTrigger { goToHome() }
        mBackgroundImg.clickWithTrigger { onAdClicked() }
    }

    private fun loadAdImage(phonePicFile: File?) {
        try {
            // The stream is opened before the coroutine starts, so a missing file throws here and
            // sends the user home; decoding runs on Dispatchers.IO, and use closes the stream
            // afterwards.
            val stream = FileInputStream(phonePicFile)
            launch {
                val bitmap = withContext(Dispatchers.IO) {
                    stream.use { s -> BitmapFactory.decodeStream(s) }
                }
                mBackgroundImg.setImageBitmap(bitmap)
                startCountDown(countDownSeconds)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            goToHome()
        }
    }

    private fun onAdClicked() {
        adData?.let {
            // The activity closes after a tap unless the inner web page could not be opened; a
            // "stay" jump returns early, and an unmatched type or jumpType still closes without
            // opening anything.
            var finish = true
            if (TextUtils.equals(it.type, "h5")) {//h5页
                if (TextUtils.equals(it.jumpType, "inner")) {//内部
                    finish = openH5Page(it)
                } else if (TextUtils.equals(it.jumpType, "outer")) {//外部
                    browse(it.jumpUrl)
                } else if (TextUtils.equals(it.jumpType, "stay")) {//停留
                    return
                }
            } else if (TextUtils.equals(it.type, "news")) {//文章
                LDetailActivity.startWithFav(this,
                        "news", it.newsId, false,
                        R.string.title_back, 0L, 0L, 1, false)
            } else if (TextUtils.equals(it.type, "pic")) {//图集
                LImgDetailActivity.start(
                        this,
                        "news", it.newsId, false,
                        R.string.title_back, 0L, 0L, 1, false)
            } else if (TextUtils.equals(it.type, "theme")) {//专题
                SpecialActivity.start(this, R.string.title_back, "banner", it.newsId)
            } else if (TextUtils.equals(it.type, "video")) {//视频
                VDetailActivity.start(
                        this, "banners",
                        it.newsId,
                        false, "", 0,
                        R.string.title_back, 0,
                        0, 0,
                        false, "", false, true)
            }
            if (finish) {
                finish()
            }
        }
    }

    /**
     * The returned value decides whether the ad screen closes: false for an empty URL or when
     * requireLogin returns false. In that case the ad stays, and onLoginStateChange closes it once
     * a login event arrives. The h5Type sets the source tag passed to WebActivity; only "ttnba"
     * turns sharing off.
     */
    private fun openH5Page(adData: AdBean.Data): Boolean {
        if (adData.jumpUrl.isNullOrEmpty()) {
            return false
        }
        var loadH5Type: String
        var showShare: Boolean
        if (TextUtils.equals(adData.h5Type, "ttnba")) {
            loadH5Type = "from_day_day_nba"
            showShare = false
        } else if (TextUtils.equals(adData.h5Type, "qmq")) {
            loadH5Type = "from_qiumiquan"
            showShare = true
        } else if (TextUtils.equals(adData.h5Type, "nbastore")) {
            loadH5Type = "from_nba_store"
            showShare = true
        } else {
            loadH5Type = "from_latest_banner"
            showShare = true
        }
        if (TextUtils.equals(adData.needLogin, "1")) {
            if (!LoginManager.getInstance().requireLogin(this, WebActivity.createIntent(this,
                            adData.jumpUrl, adData.title, getString(R.string.title_back), loadH5Type,
                            true, showShare, false)
                            .putExtra("click_needjump", true))) {
                return false
            }
        } else {
            WebActivity.start(this, adData.jumpUrl, adData.title, "返回", loadH5Type, false, showShare,
                    false)
        }
        return true
    }

    private fun goToHome() {
        startActivity(intentFor(HomeActivity::class.java))
        finish()
    }

    override fun onResume() {
        super.onResume()
        // The flag is only true after onPause, so the first resume does not start a second
        // countdown; a later resume continues from the seconds left.
        if (paused) {
            startCountDown(countDownSeconds)
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
        // Cancelling during the one-second delay skips that decrement, so after resuming the same
        // number is shown again.
        countDownJob?.cancel()
    }

    /**
     * The argument is only checked against 1, and the loop counts the field down. For example,
     * with 3 it shows 3, 2 and 1 one second apart, reaches 0 after about three seconds and goes
     * home.
     */
    private fun startCountDown(second: Int) {
        if (second < 1) {
            goToHome()
            return
        }
        // A GlobalScope job is not tied to the activity, so onPause is the only place that stops
        // it.
        countDownJob = GlobalScope.launch(Dispatchers.Main) {
            while (true) {
                mSkipBtn.text = "跳过 ${countDownSeconds}s"
                delay(1000)
                --countDownSeconds
                if (countDownSeconds <= 0) {
                    goToHome()
                    break
                }
            }
        }
        paused = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChange(evt: EventLoginState) {
        // A successful login closes the ad screen without opening HomeActivity, which covers the
        // case where the web page needed a login.
        if (evt.mIsLogin) {
            finish()
        }
    }

    fun resetLogin() {
        LoginManager.getInstance().checkAndRefreshLogin()
    }

    private val mSkipBtn: TextView by bind(R.id.btn_ads_skip)

    private val mBackgroundImg: NBAImageView by bind(R.id.img_ads_bg)
}
