/*
 * Routes a tapped banner to the screen its type names. News, picture, theme and video banners open
 * their detail activities with the banner's newsId, while h5 banners open in WebActivity, open
 * their URL externally, or do nothing. handleBannerClick calls openH5Page only for inner h5 links,
 * and that Boolean result decides whether the calling activity may then be finished.
 */
package com.tencent.nbagametime.utils

import android.app.Activity
import android.text.TextUtils
import com.jalmetec.klibrary.ext.openUrl
import com.tencent.nbagametime.R
import com.tencent.nbagametime.manager.login.LoginManager
import com.tencent.nbagametime.model.SlideRes
import com.tencent.nbagametime.ui.activity.WebActivity
import com.tencent.nbagametime.ui.latest.detail.LDetailActivity
import com.tencent.nbagametime.ui.latest.detail.imgs.LImgDetailActivity
import com.tencent.nbagametime.ui.latest.detail.special.SpecialActivity
import com.tencent.nbagametime.ui.latest.detail.videodetail.VDetailActivity

object WebNaviUtil {
  fun handleBannerClick(it: SlideRes.BannerBean, activity: Activity, finish: Boolean) {
    // Every branch leaves this true except inner h5, which takes openH5Page's result, so an inner
    // page that did not open keeps the activity alive.
    var isCanFinish = true
    when {
      TextUtils.equals(it.type, "h5") -> {
        if (TextUtils.equals(it.jumpType, "inner")) {
          isCanFinish = openH5Page(it, activity)
        } else if (TextUtils.equals(it.jumpType, "outer")) {
          val jumpUrl = it.jumpUrl
          openUrl(activity, jumpUrl)
        } else if (TextUtils.equals(it.jumpType, "stay")) {
          // Returning here skips the finish check, so a "stay" banner never closes the activity,
          // even when finish is true.
          return
        }
      }
      TextUtils.equals(it.type, "news") -> {
        LDetailActivity.startWithFav(activity, "news", it.newsId,
            false, R.string.title_back, 0L, 0L, 1, false)
      }
      TextUtils.equals(it.type, "pic") -> {
        LImgDetailActivity.start(activity, "news", it.newsId,
            false, R.string.title_back, 0L, 0L, 1, false)
      }
      TextUtils.equals(it.type, "theme") -> {
        SpecialActivity.start(activity, R.string.title_back, "banner", it.newsId)
      }
      TextUtils.equals(it.type, "video") -> {
        VDetailActivity.start(activity, "banners", it.newsId, false, "", 0L,
            R.string.title_back, 0L, 0L, 0, false, "", false, true)
      }
    }
    // Both must hold. For example, finish true with an empty jumpUrl makes openH5Page return
    // false, so the activity stays.
    if (isCanFinish && finish) {
      activity.finish()
    }
  }


  // Returns false when no page was opened.
  private fun openH5Page(bean: SlideRes.BannerBean, activity: Activity): Boolean {
    if (bean.jumpUrl.isNullOrEmpty()) {
      return false
    }
    val from: String
    val showInfo: Boolean
    // Only "ttnba" turns showInfo off. Any other or null h5Type falls through to the banner
    // default tag.
    if (TextUtils.equals(bean.h5Type, "ttnba")) {
      from = "from_day_day_nba"
      showInfo = false
    } else if (TextUtils.equals(bean.h5Type, "qmq")) {
      from = "from_qiumiquan"
      showInfo = true
    } else if (TextUtils.equals(bean.h5Type, "nbastore")) {
      from = "from_nba_store"
      showInfo = true
    } else {
      from = "from_latest_banner"
      showInfo = true
    }
    // The web intent, marked with click_needjump, goes to requireLogin, and its Boolean becomes
    // this method's result.
    if (TextUtils.equals(bean.needLogin, "1")) {
      if (LoginManager.getInstance().requireLogin(activity, WebActivity.createIntent(activity, bean
          .jumpUrl,
          bean.title, activity.getString(R.string.title_back), from,
          true, showInfo, false).putExtra("click_needjump",
          true
      ))) {
        return true
      }
      return false
    } else {
      WebActivity.start(activity, bean.jumpUrl, bean.title, "返回", from, false,
          showInfo, false)
      return true
    }
  }
}
