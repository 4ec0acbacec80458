/*
 * Turns push payloads and message-list items into Intents for the matching screen, falling back to
 * HomeActivity for unrecognised types. buildPushIntent switches on msgType and hands off to
 * private helpers that fill the passed Intent in place and return it. buildMsgIntent switches on
 * the item's type itself and reuses setupWebIntent for web links. Both entry points put msguid on
 * the intent first.
 */
package com.tencent.nbagametime.manager.push

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.LItem
import com.tencent.nbagametime.model.MsgItem
import com.tencent.nbagametime.model.PushMessageBean
import com.tencent.nbagametime.ui.activity.HomeActivity
import com.tencent.nbagametime.ui.activity.WebActivity
import com.tencent.nbagametime.ui.latest.detail.LDetailActivity
import com.tencent.nbagametime.ui.latest.detail.imgs.LImgDetailActivity
import com.tencent.nbagametime.ui.latest.detail.special.SpecialActivity
import com.tencent.nbagametime.ui.latest.detail.videodetail.VDetailActivity
import com.tencent.nbagametime.ui.match.detail.MatchDetailActivity
import kotlin.jvm.JvmStatic

object PushUtils {

    /**
     * msgType "1" goes to match detail and "2" to an article screen; anything else, null included,
     * opens HomeActivity with only msguid set.
     */
    fun buildPushIntent(context: Context, data: PushMessageBean): Intent {
        return Intent().apply {
            putExtra("msguid", data.uid)
            if (TextUtils.equals(data.msgType, "1")) {
                setupMatchIntent(this, data, context)
            } else if (TextUtils.equals(data.msgType, "2")){
                setupArticleIntent(this, data, context)
            } else {
                setClass(context, HomeActivity::class.java)
            }
        }
    }

    /**
     * The target class comes from atype; backtxt is passed as a string resource ID, not as text.
     */
    private fun setupArticleIntent(
        intent: Intent,
        bean: PushMessageBean,
        context: Context
    ): Intent {
        intent.apply {
            setClass(context, resolveArticleActivity(bean))
            putExtra("column", "news")
            putExtra("articleId", bean.newsID)
            putExtra("push_id", bean.msgId)
            putExtra("ld_go_gomment", false)
            putExtra("backtxt", R.string.title_back)
            putExtra("ld_fav", 0)
            putExtra("ld_comment", 0)
            putExtra("frompush", true)
        }
        return intent
    }

    /**
     * Maps atype: "1" gives image detail, "11" the special page, and "0", "2" or "3" the standard
     * detail page. Any other value or null gives HomeActivity, so atype "2" yields
     * LDetailActivity.
     */
    private fun resolveArticleActivity(bean: PushMessageBean): Class<*> {
        return if (TextUtils.equals(bean.atype, "1")) {
            LImgDetailActivity::class.java
        } else if (TextUtils.equals(
                bean.atype,
                "11"
            )
        ) {
            SpecialActivity::class.java
        } else if (TextUtils.equals(
                bean.atype,
                "0"
            )
        ) {
            LDetailActivity::class.java
        } else if (TextUtils.equals(
                bean.atype,
                "2"
            )
        ) {
            LDetailActivity::class.java
        } else if (TextUtils.equals(
                bean.atype,
                "3"
            )
        ) {
            LDetailActivity::class.java
        } else {
            HomeActivity::class.java
        }
    }


    /**
     * Match pushes carry only mid, push_id and frompush.
     */
    private fun setupMatchIntent(
        intent: Intent,
        bean: PushMessageBean,
        context: Context
    ): Intent {
        intent.apply {
            putExtra("mid", bean.mid)
            putExtra("push_id", bean.msgId)
            putExtra("frompush", true)
            setClass(context, MatchDetailActivity::class.java)
        }
        return intent
    }

    /**
     * clazz starts as HomeActivity, and the when branches pick a class and add extras. The final
     * setClass after the when applies it, so unmatched types still open HomeActivity.
     */
    @JvmStatic
    fun buildMsgIntent(context: Context, data: MsgItem): Intent {
        var clazz: Class<*> = HomeActivity::class.java
        var intent: Intent = Intent().apply {
            putExtra("msguid", data.uid)
        }

        when {
            // Types "101" and "102" are articles. Only the non-image path turns "102" into column
            // "banner".
            TextUtils.equals(data.type, "101") || TextUtils.equals(data.type, "102") -> {
                // 文章
                if (LItem.getTypeClass(data.atype) == LItem.Image::class.java) {
                    clazz = LImgDetailActivity::class.java
                    intent.apply {
                        putExtra("column", "news")
                        putExtra("articleId", data.newsID)
                    }
                } else {
                    clazz = LDetailActivity::class.java
                    intent.apply {
                        if (TextUtils.equals(data.type, "102")) {
                            putExtra("column", "banner")
                        } else {
                            putExtra("column", "news")
                        }
                        putExtra("articleId", data.newsID)
                    }
                }
                // These extras are shared by both article screens, whichever class was chosen
                // above.
                intent.apply {
                    putExtra("ld_go_gomment", false)
                    putExtra("backtxt", R.string.title_back)
                    putExtra("ld_fav", 0)
                    putExtra("ld_comment", 0)
                    setClass(context, clazz)
                    putExtra("frompush", true)
                }
            }
            // Video types "103", "104" and "106" rely on the setClass after the when for their
            // class.
            TextUtils.equals(data.type, "103") || TextUtils.equals(data.type, "104") || TextUtils.equals(data.type, "106") -> {
                // 视频
                clazz = VDetailActivity::class.java
                intent.apply {
                    putExtra("column", "videos")
                    putExtra("articleId", data.newsID)
                    putExtra("ld_go_gomment", false)
                    putExtra("backtxt", R.string.title_back)
                    // ld_fav and ld_comment are Long here but Int on the article paths, so the
                    // reader must fetch them with the matching type.
                    putExtra("ld_fav", 0L)
                    putExtra("ld_comment", 0L)
                    putExtra("frompush", true)
                }

            }
            // Match types "1" to "5" add only mid, with no push_id or frompush, unlike
            // buildPushIntent.
            TextUtils.equals(data.type, "1") || TextUtils.equals(data.type, "2") || TextUtils.equals(
                data.type, "3"
            )
                    || TextUtils.equals(data.type, "4") || TextUtils.equals(
                data.type, "5"
            ) -> {
                //比赛
                clazz = MatchDetailActivity::class.java
                intent.apply {
                    putExtra("mid", data.matchId)
                }
            }
        }

        // Type "302" matches no when branch, so clazz is still HomeActivity. setupWebIntent then
        // replaces the class with WebActivity, and the earlier msguid extra stays on the intent.
        if (TextUtils.equals(data.type, "302")) {
            val bean = PushMessageBean().apply {
                url = data.url
                h5Title = data.title
            }
            intent = setupWebIntent(intent, bean, context)
        } else {
            intent.setClass(context, clazz)
        }
        return intent
    }


    /**
     * web_needtoken is always true on this path, and "from" marks the push source.
     */
    private fun setupWebIntent(
        intent: Intent,
        bean: PushMessageBean,
        context: Context
    ): Intent {
        intent.apply {
            setClass(context, WebActivity::class.java)
            putExtra("web_url", bean.url)
            putExtra("web_title", bean.h5Title)
            putExtra("web_back", "返回")
            putExtra("from", "from_push")
            putExtra("web_needtoken", true)
        }
        return intent
    }
}
