/*
 * Hosts the news detail fragment and the page's video player, and builds share data for the
 * article. onCreate reads PageParams from the intent and adds a NewsDetailFragment to the
 * container when they are present. Resume and pause set the fragment active or inactive. Window
 * focus, the back key and onDestroy are forwarded to the FlowMedia2 player. The companion's start
 * and startIntent open a FlutterBoost page named flutter_boost_news_detail through
 * NbaFlutterBoostActivity, not this Activity.
 */
package com.tencent.nbagametime.component.detail.news

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent

import androidx.core.content.ContextCompat

import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.midavel.account.manager.AccountManager
import com.midavel.base.mvp.IView
import com.midavel.data_treating.model.PageReportParams
import com.midavel.flutter_module.base.NbaFlutterBoostActivity
import com.midavel.thrid_functions.share.OriginalShareData
import com.jalmetec.function.flowmedia.FlowMedia2
import com.jalmetec.library.utils.DensityUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.SchemeBaseActivity
import com.tencent.nbagametime.bean.page.PageParams
import com.tencent.nbagametime.datatreating.PageReportAble
import com.tencent.nbagametime.nba.MediaDataConverter
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailViewModel
import com.tencent.nbagametime.router.getPageParams
import com.tencent.nbagametime.share.ShareEventHandle

import sj.keyboard.utils.EmoticonsKeyboardUtils
import unnamed.setNewsDetailFlutterActions

/**
 *新闻详情Activity
 */
class NewsDetailActivity : SchemeBaseActivity<IView, NewsDetailPresenter>(), PageReportAble {
    /**
     * Null when the intent carries no page params; then no fragment is added and shared news ids
     * fall back to "".
     */
    private var pageParams: PageParams? = null
    private var newsDetailFragment: NewsDetailFragment? = null
    private var shareEventHandle: ShareEventHandle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_latest_detail)
        bindData()

        // Pushes the player 44dp down from the top, and gives it MediaDataConverter to convert its
        // play data.
        findViewById<FlowMedia2>(R.id.flowManager)?.setMargin(0, DensityUtil.dp2px(44), 0, 0)
        findViewById<FlowMedia2>(R.id.flowManager)?.playDataConverter = MediaDataConverter()

        window.statusBarColor = ContextCompat.getColor(this, R.color.news_detail_header_bg)
    }



    /**
     * Any exception while reading params or adding the fragment is only printed, which leaves the
     * screen without a fragment.
     */
    private fun bindData() {
        try {
            val intent = intent
            pageParams = intent.getPageParams()
            addFragment()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addFragment() {
        val manager = supportFragmentManager
        pageParams?.let {
            newsDetailFragment = NewsDetailFragment.newInstance(it, getPageReportParams())
            val transaction = manager.beginTransaction()
            // The !! cannot fail here because newsDetailFragment was assigned on the line above.
            transaction.add(R.id.layout_container, newsDetailFragment!!).commit()
        }
    }


    override fun onResume() {
        // The fragment is marked active before super.onResume and inactive before super.onPause.
        if (null != newsDetailFragment) {
            newsDetailFragment!!.setActive(true)
        }
        super.onResume()
    }

    override fun onPause() {
        if (null != newsDetailFragment) {
            newsDetailFragment!!.setActive(false)
        }
        // Closes the soft keyboard so it is not left open when the page goes to the background.
        EmoticonsKeyboardUtils.closeSoftKeyboard(this)
        super.onPause()
    }

    /**
     * Builds OriginalShareData with fallbacks: a default title when shareData is null, a default
     * description when shareDes is null, and "" for the picture and news id. The result callback
     * reports the share only when shareData is present.
     */
    fun shareNews(shareData: NewsDetailViewModel?, shareDes: String?) {
        if (shareEventHandle == null) {
            shareEventHandle = ShareEventHandle(this)
        }
        val data = OriginalShareData()
        data.newsId = pageParams?.articleId ?: ""
        if (shareData != null) {
            data.newsType = shareData.atype
            data.shareTitle = shareData.title
        } else {
            data.shareTitle = "资讯分享"
        }
        data.shareDes = shareDes ?: "想了解NBA最新资讯，就用NBA中文官方APP"
        data.sharePic = shareData?.thumbnail2x ?: ""
        // share_key is read from userInfo only for a logged-in user and is "" otherwise.
        data.share_key = if (AccountManager.getInstance().isLogin()) AccountManager.getInstance().userInfo.share_key else ""
        shareEventHandle?.doShare(data) { type ->
            shareData?.let { reportShareEvent(it, type) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every activity result to ShareEventHandle, whatever the request code.
        ShareEventHandle.shareBusinessOnResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy runs.
        findViewById<FlowMedia2>(R.id.flowManager)?.onDestory()
        super.onDestroy()
    }

    /**
     * Automatic page-screen and page-leave tracing are both turned off for this Activity.
     */
    override fun isAcceptTracePageScreen(): Boolean {
        return false
    }

    override fun isAcceptTracePageLeave(): Boolean {
        return false
    }


    override fun createPresenter(): NewsDetailPresenter {
        return NewsDetailPresenter()
    }


    override fun isAllowSwipeBack(): Boolean {
        // Swipe-back is allowed in every orientation except landscape, where the player is full
        // screen.
        return requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // In landscape, Back exits full screen and returns true, so the Activity is not closed.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            findViewById<FlowMedia2>(R.id.flowManager)?.mediaController?.clickExitFull()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Gaining focus lets the player check whether it can resume; losing focus pauses it.
        findViewById<FlowMedia2>(R.id.flowManager)?.setFocus(hasFocus)
        if (hasFocus) {
            findViewById<FlowMedia2>(R.id.flowManager)?.checkCanResume()
        } else {
            findViewById<FlowMedia2>(R.id.flowManager)?.backGroundPause()
        }
    }

    companion object {
        /**
         * Passes rid and topRid on to startIntent; the overload below leaves them at startIntent's
         * default of 0.
         */
        fun start(context: Context, articleId: String?, from: PageReportParams? = null, rid:Long,topRid: Long) {
            context.startActivity(startIntent(context, articleId, from, rid,topRid))
        }

        fun start(context: Context, articleId: String?, from: PageReportParams? = null) {
            context.startActivity(startIntent(context, articleId, from))
        }

        /**
         * Sets current_page on the caller's own PageReportParams object, and maps null articleId,
         * rid and topRid to "" and 0. For example, articleId null with rid 12 gives news_id "" and
         * rid 12.
         */
        fun startIntent(context: Context, articleId: String?, from: PageReportParams? = null,rid:Long? = 0L,topRid:Long? = 0L): Intent {
            from?.current_page = "page_newsDetail"
            //组装flutter参数
            var arguments = hashMapOf<String, Any>(
                "news_id" to (articleId ?: ""),
                "atype" to "",
                "h5" to "",
                "h5Title" to "",
                "rid" to (rid ?: 0L),
                "topRid" to (topRid ?: 0L)

            );
                // The page is opened by name with the argument map built above and the opaque flag
                // set to true.
                val options = FlutterBoostRouteOptions.Builder()
                    .pageName("flutter_boost_news_detail")
                    .arguments(arguments)
                    .opaque(true)
                    .build();
                // The page's share, user and image-preview actions, as the FlutterBoost delegate sets them when it opens the page.
                setNewsDetailFlutterActions()
                return NbaFlutterBoostActivity.createIntent(context, options);

        }
    }

}
