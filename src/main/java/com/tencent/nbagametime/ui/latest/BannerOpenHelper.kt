/*
 * Turns a tapped banner item into navigation. The item at the given position is first reported to
 * the analytics counter, and then its type string picks a destination. "h5" items open an in-app
 * web page, open an external browser or do nothing, depending on jumpType. "news", "theme",
 * "video"/"movies" and "match" items each start their own detail screen, keyed by newsId or by the
 * match's mid. All comparisons go through TextUtils.equals, so a null type or jumpType matches no
 * branch and the call ends after tracking.
 */
package com.tencent.nbagametime.ui.latest

import android.content.Context
import android.text.TextUtils

import com.jalmetec.library.utils.IntentUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.manager.login.LoginManager
import com.tencent.nbagametime.model.SlideRes
import com.tencent.nbagametime.pvcount.AdobeCount
import com.tencent.nbagametime.ui.activity.WebActivity
import com.tencent.nbagametime.ui.latest.detail.LDetailActivity
import com.tencent.nbagametime.ui.latest.detail.special.SpecialActivity
import com.tencent.nbagametime.ui.latest.detail.videodetail.VDetailActivity
import com.tencent.nbagametime.ui.match.detail.MatchDetailActivity

class BannerOpenHelper {

    companion object {
        /**
         * position must be a valid index into mList. An out-of-range value makes mList[position]
         * throw IndexOutOfBoundsException before anything is tracked or opened.
         */
        fun openBanner(context: Context, mList: List<SlideRes.BannerBean>, position: Int) {
            val bean = mList[position]
            // Tracking runs before any branch, so every tap is counted. This includes taps that
            // end up opening nothing, such as an h5 item with an empty jumpUrl or with jumpType
            // "stay".
            AdobeCount.getInstance()
                .trackMyCenterAction(bean.type, bean.newsId, bean.title)

            if (TextUtils.equals(bean.type, "h5")) {//h5页面
                if (TextUtils.equals(bean.jumpType, "inner")) {
                    if (!TextUtils.isEmpty(bean.jumpUrl)) {
                        // intentType tags the web page with its source. isNbaType is false only
                        // for the "ttnba" h5Type, and any unrecognised or null h5Type falls to the
                        // banner default.
                        val intentType: String
                        val isNbaType: Boolean
                        if (TextUtils.equals(bean.h5Type, "ttnba")) {
                            intentType = "from_day_day_nba"
                            isNbaType = false
                        } else if (TextUtils.equals(bean.h5Type, "qmq")) {
                            intentType = "from_qiumiquan"
                            isNbaType = true
                        } else if (TextUtils.equals(bean.h5Type, "nbastore")) {
                            intentType = "from_nba_store"
                            isNbaType = true
                        } else {
                            intentType = "from_latest_banner"
                            isNbaType = true
                        }

                        // When login is required, the intent is built but not started here. It is
                        // handed to requireLogin, whose result only controls the early return. On
                        // this path isNbaType travels as the "click_needjump" extra, while the
                        // no-login path below passes it as a start argument instead.
                        if (TextUtils.equals(bean.needLogin, "1")) {//needLogin  0 不需登录   1 需要登录
                            val intent = WebActivity.createIntent(
                                context, bean.jumpUrl, bean.title,
                                context.getString(R.string.title_back), intentType, true, true, false
                            )
                                .putExtra("click_needjump", isNbaType)

                            if (!LoginManager.getInstance().requireLogin(context, intent)) {
                                return
                            }
                        } else {
                            WebActivity.start(
                                context,
                                bean.jumpUrl,
                                bean.title,
                                context.getString(R.string.title_back),
                                intentType,
                                true,
                                isNbaType,
                                false
                            )
                        }
                    }
                } else if (TextUtils.equals(bean.jumpType, "outer")) {//外部浏览器
                    if (!TextUtils.isEmpty(bean.jumpUrl)) {
                        // External links leave the app through a browser intent built only from
                        // jumpUrl, so neither title nor intentType is carried along.
                        context.startActivity(IntentUtil.getBrowserIntent(bean.jumpUrl))
                    }
                } else if (TextUtils.equals(bean.jumpType, "stay")) {//停留当前页面
                    //没有处理
                }
            } else if (TextUtils.equals(bean.type, "news")) {//新闻资讯
                LDetailActivity.startWithFav(
                    context, "news", bean.newsId, false,
                    R.string.title_back, 0, 0, 1, false
                )
            } else if (TextUtils.equals(bean.type, "theme")) {//专题
                // Theme items reuse newsId as the special-topic id and pass "banner" as the source
                // string.
                SpecialActivity.start(context, R.string.title_back, "banner", bean.newsId)
            } else if (TextUtils.equals(bean.type, "video") || TextUtils.equals(bean.type, "movies")) {//视频或精彩
                // Both "video" and "movies" lead to the same video detail screen, keyed by newsId
                // with the "banners" source string. The remaining arguments are fixed zeros,
                // falses and empty strings.
                VDetailActivity.start(
                    context,
                    "banners",
                    bean.newsId,
                    false,
                    "",
                    0L,
                    R.string.title_back,
                    0L,
                    0L,
                    0,
                    false,
                    "",
                    false,
                    false
                )
            } else if (TextUtils.equals(
                    bean.type,
                    "match"
                )
            ) {//赛程

                // A match banner needs both detail and matchInfo. If either is null, the tap is
                // still tracked but nothing opens.
                if (bean.detail != null && bean.detail.matchInfo != null) {
                    MatchDetailActivity.start(context,bean.detail.matchInfo.mid,"","",bean.detail.matchInfo.leftName,bean.detail.matchInfo.rightName,"")
                }
            }
        }
    }

}
