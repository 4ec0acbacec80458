/*
 * Shows a full-screen banner image from the BannerBean passed under the "args" extra. A tap on it
 * navigates according to the banner's type and jump type, and usually closes this screen. start
 * packs the bean, onCreate unpacks it and wires up the close button, the image tap and an optional
 * timer, and openBanner handles in-app web pages. The timer shares the tap path by simulating a
 * click on the image, and both finish and onDestroy cancel it.
 */
package com.tencent.nbagametime.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.gyf.barlibrary.ImmersionBar
import com.jalmetec.klibrary.ext.browse
import com.jalmetec.klibrary.ext.onClick
import com.tencent.nbagametime.R
import com.tencent.nbagametime.manager.login.LoginManager
import com.tencent.nbagametime.model.SlideRes
import com.tencent.nbagametime.ui.latest.detail.LDetailActivity
import com.tencent.nbagametime.ui.latest.detail.imgs.LImgDetailActivity
import com.tencent.nbagametime.ui.latest.detail.special.SpecialActivity
import com.tencent.nbagametime.ui.latest.detail.videodetail.VDetailActivity
import kotlinx.android.synthetic.main.activity_two_level.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TwoLevelActivity : AppCompatActivity() {
    /**
     * Pending auto-close timer; stays null when the banner has no auto-close or its stopTime is
     * not a number.
     */
    private var autoCloseJob: Job? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_two_level)
        ImmersionBar.with(this).titleBar(R.id.bgImg).transparentBar().init()
        closeBtn.onClick {
            finish()
        }
        // Without the extra the activity stays up with only the close button working: no image, no
        // tap handling and no timer.
        val bannerBean = intent.getParcelableExtra<SlideRes.BannerBean>("args") ?: return
        bgImg.loadImage(bannerBean.picUrl)

        bgImg.onClick {
            // Defaults to closing, so an unknown type, or an h5 banner with an unknown jumpType,
            // simply closes the screen.
            var needFinish = true
            when {
                TextUtils.equals(bannerBean.type, "h5") -> {
                    when {
                        TextUtils.equals(bannerBean.jumpType, "inner") -> {
                            // Stays open when openBanner returns false, that is when the URL is
                            // empty or the login check returns false.
                            needFinish = openBanner(bannerBean)
                        }
                        TextUtils.equals(bannerBean.jumpType, "outer") -> {
                            val jumpUrl = bannerBean.jumpUrl
                            browse(jumpUrl)
                        }
                        TextUtils.equals(bannerBean.jumpType, "stay") -> {
                            // Returning here skips finish, so a "stay" banner neither navigates
                            // nor closes, even when the timer fires the click.
                            return@onClick
                        }
                    }
                }
                TextUtils.equals(bannerBean.type, "news") -> {
                    LDetailActivity.startWithFav(this, "news", bannerBean.newsId, false, R.string.title_back, 0L, 0L, 1, false)
                    needFinish = true
                }
                TextUtils.equals(bannerBean.type, "pic") -> {
                    LImgDetailActivity.start(this, "news", bannerBean.newsId, false, R.string.title_back, 0L, 0L, 1, false)
                    needFinish = true
                }
                TextUtils.equals(bannerBean.type, "theme") -> {
                    SpecialActivity.start(this, R.string.title_back, "banner", bannerBean.newsId)
                    needFinish = true
                }
                TextUtils.equals(bannerBean.type, "video") -> {
                    VDetailActivity.start(this, "banners", bannerBean.newsId, false, "", 0L, R.string.title_back,
                        0L, 0L, 0, false, "", false, true)
                    needFinish = true
                }
            }
            if (needFinish) {
                finish()
            }
        }
        //是否开启自动关闭，1为开启
        if (TextUtils.equals(bannerBean.switcher, "1")) {
            //停留时间，单位秒
            val stopSecond = bannerBean.stopTime.toLongOrNull()
            // stopTime is in seconds, so "5" gives a 5000 ms delay; a non-numeric value means no
            // auto-close at all.
            if (stopSecond != null) {
                // 开启自动关闭
                autoCloseJob = GlobalScope.launch(Dispatchers.Main) {
                    delay(stopSecond * 1000)
                    // Reuses the tap handler, so auto-close navigates exactly as a user tap would
                    // instead of only closing.
                    bgImg.performClick()
                }
            }
        }
    }

    /**
     * Opens the jump URL in WebActivity, tagging the source from h5Type; only "ttnba" pages skip
     * the scheme check. Returns whether the caller should finish this screen.
     */
    private fun openBanner(banner: SlideRes.BannerBean): Boolean {
        val url = banner.jumpUrl
        if (url.isNullOrEmpty()) {
            return false
        }
        val from: String
        val needCheckScheme: Boolean
        if (TextUtils.equals(banner.h5Type, "ttnba")) {
            from = "from_day_day_nba"
            needCheckScheme = false
        } else if (TextUtils.equals(banner.h5Type, "qmq")) {
            from = "from_qiumiquan"
            needCheckScheme = true
        } else if (TextUtils.equals(banner.h5Type, "nbastore")) {
            from = "from_nba_store"
            needCheckScheme = true
        } else {
            from = "from_latest_banner"
            needCheckScheme = true
        }
        //是否需要登录，1为需要登录
        if (TextUtils.equals(banner.needLogin, "1")) {
            //需要登录
            if (!LoginManager.getInstance().requireLogin(this,
                    WebActivity.createIntent(this, banner.jumpUrl, banner.title, getString(R.string.title_back), from, true, needCheckScheme, false)
                        .putExtra("click_needjump", true)
                )) {
                // requireLogin was handed the prepared WebActivity intent; a false result keeps
                // this screen open.
                return false
            }
        } else {
            //不需要登录
            WebActivity.start(this, banner.jumpUrl, banner.title, "返回", from,
                false, needCheckScheme, false)
        }
        return true
    }

    override fun onDestroy() {
        autoCloseJob?.cancel()
        ImmersionBar.with(this).destroy()
        super.onDestroy()
    }

    override fun finish() {
        // Cancels the timer so that a pending simulated click cannot start navigation once the
        // screen is closing.
        autoCloseJob?.cancel()
        super.finish()
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, bannerBean: SlideRes.BannerBean) {
            ActivityCompat.startActivity(activity, Intent(activity, TwoLevelActivity::class.java).apply {
                // This key must match the one read back in onCreate.
                putExtra("args", bannerBean)
            }, null)
        }
    }
}
