/*
 * Shows one or more images full screen and lets the user page through them, close them with a
 * slide or a tap, and act on the news item they belong to. A caller starts it through one of the
 * two jumpto launchers, which pack everything into the Intent, and onCreate then runs bindData,
 * which reads those extras back and builds the UI. A single image goes into a zoomable view, while
 * several go into a ViewPager with a circle indicator and a position label. Photo browse events
 * are reported once per 1-based position, tracked in exposureChecker for the life of the activity.
 * Title taps, like changes and shares each send their own report event.
 */
package com.tencent.nbagametime.component.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.midavel.account.manager.AccountManager
import com.midavel.apiservice.bean.home.FeedAccount
import com.midavel.apiservice.rxjava.neverDispose
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.base.activity.BaseActivity
import com.midavel.base.mvp.AbsPresenter
import com.midavel.base.mvp.IView
import com.midavel.base.utils.ActivityOrientationHook
import com.midavel.base.utils.dp
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.RecommendPosition
import com.midavel.thrid_functions.share.OriginalShareData
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.invisible
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.klibrary.widget.imageview.ShipAuthKeyGlideUrl
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.utils.TimeUtil
import com.jalmetec.library.utils.statusbar.StatusBarCompat
import com.tencent.nbagametime.App
import com.tencent.nbagametime.R
import com.tencent.nbagametime.datatreating.UserEventType
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.ClickDispatcher
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.share.ShareEventHandle
import com.tencent.nbagametime.ui.dialog.ContentAccountDialog
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_latest_detail_single_img.*
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator
import org.jetbrains.anko.support.v4.onPageChangeListener

class SingleImgPreviewActivity : BaseActivity<IView,AbsPresenter<IView>>() {

    /**
     * Intent extra keys shared by both jumpto launchers and by bindData, so a key written under
     * one constant is read back under the same constant.
     */
    companion object {
        private val URL = "urls"
        private val POS = "pos"
        private val ATYPE = "ATYPE"
        private val CONTENT = "CONTENT"
        private val SHAREPIC = "SHAREPIC"
        private val TITLE = "title"
        private val NEWSID = "newsId"
        private val PUBLISHTIME = "PUBLISHTIME"
        private val ACCOUNT = "account"
        private val ISLIKE = "ISLIKE"
        private val LIKENUM = "LIKENUM"
        private val EXPOSURE_PAGE = "exposure_page"
        private val EXPOSURE_MODULE = "exposure_module"
        private val EXPOSURE_POSITION = "EXPOSURE_POSITION"
        private val CLICKABLE = "clickable"
        private val WIDTH = "width"

        /**
         * Full launcher used when the images belong to a news item. Every argument becomes an
         * extra that bindData reads back, and options, when not null, supplies the transition
         * bundle.
         */
        @JvmStatic
        fun jumpto(context: Context?,
                   exposurePage: String,
                   exposureModule: String,
                   exposurePosition: String,
                   clickable: Boolean,
                   urls: ArrayList<String>?,
                   pos: Int,
                   atype: Int,
                   content: String,
                   sharePic: String,
                   newsId: String,
                   title: String,
                   account: FeedAccount?,
                   publishTime: String?,
                   isLike: Boolean,
                   likeNum: Long,
                   options: ActivityOptionsCompat?) {
            val intent = Intent(context, SingleImgPreviewActivity::class.java)
            intent.putExtra(CLICKABLE, clickable)
            intent.putStringArrayListExtra(URL, urls)
            intent.putExtra(EXPOSURE_POSITION, exposurePosition)
            intent.putExtra(POS, pos)
            intent.putExtra(ATYPE, atype)
            intent.putExtra(CONTENT, content)
            intent.putExtra(SHAREPIC, sharePic)
            intent.putExtra(TITLE, title)
            // The cast makes putExtra pick its Serializable overload, and bindData reads the value
            // back with getSerializableExtra and a safe cast to FeedAccount.
            intent.putExtra(ACCOUNT, account as Serializable?)
            intent.putExtra(PUBLISHTIME, publishTime)
            intent.putExtra(NEWSID, newsId)
            intent.putExtra(ISLIKE, isLike)
            intent.putExtra(LIKENUM, likeNum)
            intent.putExtra(EXPOSURE_PAGE, exposurePage)
            intent.putExtra(EXPOSURE_MODULE, exposureModule)
            ActivityCompat.startActivity(context!!, intent, options?.toBundle())
        }

        /**
         * Short launcher that sets only the URLs and start position. bindData then falls back to
         * its defaults, so newsId is empty and cl_content is hidden, and a null account hides
         * ll_account.
         */
        @JvmStatic
        fun jumpto(context: Context?,
                   urls: ArrayList<String>?,
                   pos: Int,
                   options: ActivityOptionsCompat) {
            val intent = Intent(context, SingleImgPreviewActivity::class.java)
            intent.putStringArrayListExtra(URL, urls)
            intent.putExtra(POS, pos)
            ActivityCompat.startActivity(context!!, intent, options.toBundle())
        }
    }

    /**
     * Created on the first share in shareNews and reused for later shares.
     */
    private var shareEventHandle: ShareEventHandle? = null
    private var mAdapter: MultiImgPagerAdapter? = null
    /**
     * Becomes an empty list in bindData when the Intent carries no URLs, so the later size checks
     * see an empty list rather than null.
     */
    var mUrls: List<String>? = null
    /**
     * 0-based index of the image to open on, read from POS.
     */
    private var mClickPosition: Int = 0
    /**
     * Keys are 1-based pager positions. A position gets a content_browsePhotos event only while
     * its key is absent, so each page is reported at most once per activity instance.
     */
    internal val exposureChecker = mutableMapOf<Int, Boolean>()
    override var isSetTheme: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityOrientationHook.hook(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_latest_detail_single_img)

        StatusBarCompat.setStatusBarColor(this, Color.BLACK)

        bindData()
    }

    override fun createPresenter() = object : AbsPresenter<IView>(){}

    override fun showProgress() {}

    override fun showError() {}

    override fun showEmpty() {}

    /**
     * Builds the whole screen from the Intent extras. It installs the slide-to-close listener and
     * the overlay backgrounds, binds the account, like and share views, and then chooses between
     * the single-image view and the pager.
     */
    @SuppressLint("SetTextI18n")
    private fun bindData() {
        window.decorView.setBackgroundColor(Color.BLACK)
        // The slide layout receives the decor view's black background, which is set on the line
        // above.
        slide_close_layout.setGradualBackground(window.decorView.background)
        slide_close_layout.setLayoutScrollListener(object : SlideCloseLayout.LayoutScrollListener {
            // The overlay controls fade five times faster than the slide progress: alpha 0.1 gives
            // 0.5 and alpha 0.2 gives 0. They change only while cl_content is visible, so the
            // overlay stays hidden when there is no newsId.
            override fun onLayoutScrolling(alpha: Float) {
                root_layout.setBackgroundColor(Color.TRANSPARENT)
                if (cl_content.visibility == View.VISIBLE) {
                    cl_content.alpha = 1 - alpha * 5
                    iv_arrow.alpha = 1 - alpha * 5
                    tv_pos.alpha = 1 - alpha * 5
                    iv_back.alpha = 1 - alpha * 5
                }
            }

            // Called when the slide is released without closing. It restores the black background
            // and full opacity on the same four views that onLayoutScrolling fades.
            override fun onLayoutScrollRevocer() {
                root_layout.setBackgroundColor(Color.BLACK)
                if (cl_content.visibility == View.VISIBLE) {
                    cl_content.alpha = 1f
                    iv_arrow.alpha = 1f
                    tv_pos.alpha = 1f
                    iv_back.alpha = 1f
                }
            }

            override fun onLayoutClosed() {
                onBackPressed()
            }
        })

        // Rounded translucent pill behind the show/clear toggle, using a 4dp corner radius.
        val operatorStrield = GradientDrawable()
        operatorStrield.setColor(ContextCompat.getColor(this, R.color.color_1CD1DAEC))
        operatorStrield.cornerRadius = 4f.dp
        tv_operator.background = operatorStrield

        // A vertical gradient from opaque black at the top to fully transparent at the bottom, so
        // the text in cl_content stays readable over the image.
        var drawable = GradientDrawable()
        drawable.colors = intArrayOf(Color.parseColor("#000000"), Color.parseColor("#00000000"))
        drawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT

        cl_content.background = drawable
        var posStrield = GradientDrawable()
        posStrield.setColor(ContextCompat.getColor(this, R.color.color_1CD1DAEC))
        posStrield.cornerRadius = 10f.dp
        tv_pos.background = posStrield

        // Toggles the overlay, using tv_title's visibility as the current state. When hiding, it
        // uses invisible rather than gone, so the layout keeps its size, and it flips the arrow by
        // 180 degrees and swaps the button label.
        tv_operator.setOnClickListener {
            if (tv_title.visibility == View.VISIBLE) {
                tv_title.invisible()
                new_feed_like.invisible()
                iv_share.invisible()
                tv_pos.invisible()
                tv_operator.text = "展示"
                iv_arrow.rotation = 180f
            } else {
                tv_title.visible()
                new_feed_like.visible()
                iv_share.visible()
                tv_pos.visible()
                tv_operator.text = "清屏"
                iv_arrow.rotation = 0f
            }
        }

        // Every string extra except publishTime gets a non-null fallback here. CONTENT falls back
        // to a fixed share description, and the others fall back to an empty string.
        mUrls = intent.getStringArrayListExtra(URL)
        val clickable = intent.getBooleanExtra(CLICKABLE, false)
        val title = intent.getStringExtra(TITLE) ?: ""
        val feedAccount = intent.getSerializableExtra(ACCOUNT) as? FeedAccount
        val publishTime = intent.getStringExtra(PUBLISHTIME)
        val atype = intent.getIntExtra(ATYPE, 0)
        val content = intent.getStringExtra(CONTENT) ?: "资讯分享"
        val sharePic = intent.getStringExtra(SHAREPIC) ?: ""
        val newsId = intent.getStringExtra(NEWSID) ?: ""
        val isLike = intent.getBooleanExtra(ISLIKE, false)
        val likeNum = intent.getLongExtra(LIKENUM, 0)
        val exposurePage = intent.getStringExtra(EXPOSURE_PAGE) ?: ""
        val exposureModule = intent.getStringExtra(EXPOSURE_MODULE) ?: ""
        val exposurePosition = intent.getStringExtra(EXPOSURE_POSITION) ?: ""
        // The whole title, account and action panel appears only for a real news item, which means
        // a non-empty newsId.
        if (newsId.isEmpty()) {
            cl_content.gone()
        } else {
            cl_content.visible()
        }
        if (feedAccount == null) ll_account.gone() else ll_account.visible()
        tv_title.text = title
        tv_name.text = feedAccount?.channelAccount ?: ""
        tv_mass.text = feedAccount?.intro ?: ""
        tv_channel.text = "来源: ${feedAccount?.channel}"
        // With no avatar URL the default header is set directly. Otherwise Glide loads the URL
        // through ShipAuthKeyGlideUrl with a circle crop and uses the same default as both
        // placeholder and error image.
        if (feedAccount?.avatarUrl.isNullOrEmpty()) {
            iv_avatar.setImageResource(R.drawable.default_header_80)
        } else {
            Glide.with(this)
                    .load(ShipAuthKeyGlideUrl(feedAccount?.avatarUrl ?: ""))
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .placeholder(R.drawable.default_header_80)
                    .error(R.drawable.default_header_80)
                    .into(iv_avatar)
        }
        tv_publishTime.text = TimeUtil.getTimeSpanByNow(TimeUtil.string2Millis(publishTime, "yyyy-MM-dd HH:mm:ss"))

        ll_account.setOnClickListener {
            ContentAccountDialog(feedAccount, this).show()
        }
        // When the launcher passed clickable = false, a title tap just closes the viewer.
        // Otherwise it dispatches the news click and reports the title click together with the
        // 1-based current page.
        tv_title.setOnClickListener {
            if (!clickable) {
                finish()
                return@setOnClickListener
            }
            // The position argument is currentItem + 1, so the first image reports as "1".
            val extendData = PageReportParams("page_photoPlayer", null, "hot_news", "news_title", null, "0", (img_pager.currentItem + 1).toString(), null)
            ClickDispatcher.dispatchSimpleClick(atype.toString(), this, AppConfig.isRecommendEnable(App.instance),
                    newsId, extendData, "", "", false, RecommendPosition.Default.value,0,0,null)

            val event = ReportEvent.BaseContentEvent()
            event.article_title = title
            event.articleID = newsId
            event.content_type = atype.toString()
            event.exposure_page = "page_photoPlayer"
            event.exposure_module = "news_title"
            event.exposure_position = (img_pager.currentItem + 1).toString()
            DataTreatingManager.reportEvent(event)
        }
        iv_share.setOnClickListener {
            shareNews(newsId, atype, title, content, sharePic)
        }
        new_feed_like.setStatus(isLike, likeNum)
        new_feed_like.bindNewsId(newsId)
        // Reports only changes the user made: programmatic updates arrive with isUserOp false and
        // return early. A user change sends a fav event, labelled according to the new like state,
        // plus a read report to the repository.
        new_feed_like.onChange = onChange@{ isLiked, likeNum, isUserOp ->
            if (!isUserOp) {
                return@onChange
            }
            val event = ReportEvent.UserFavEvent()
            event.article_title = title; event.articleID = newsId; event.content_type = atype.toString();
            event.exposure_page = "page_photoPlayer"; event.exposure_module = "news_title"; event.exposure_position = (img_pager.currentItem + 1).toString()
            event.operation_type = if (isLiked) "点赞" else "取消点赞"
            DataTreatingManager.reportEvent(event)

            // The like state selects between the Like and CancelLike read types for the repository
            // call.
            val readType = if (isLiked) UserEventType.Like.type else UserEventType.CancelLike.type
            NbaRepository.reportRead(newsId, null,null, readType, atype.toString(),RecommendPosition.Default.value)
                    .ioToMain()
                    .subscribe({}, {})
                    .neverDispose()
        }

        if (mUrls == null)
            mUrls = ArrayList<String>()

        mClickPosition = intent.getIntExtra(POS, 0)
        // Neither jumpto puts WIDTH, so launches made through them read 0 here, and that value is
        // passed to the pager adapter.
        val originWidth = intent.getIntExtra(WIDTH, 0)
        // The label is 1-based, so opening at pos 2 with 5 URLs shows "3/5". mUrls is non-null by
        // now, so the size is always taken from the list.
        tv_pos.text = "${mClickPosition + 1}/${mUrls?.size ?: 1}"
        // This branch runs only when there is exactly one URL. An empty list fails the first check
        // and falls through to the pager branch with zero pages.
        if (!ListUtil.isEmpty(mUrls) && mUrls!!.size <= 1) {
            fullscreen_content.displayImage(mUrls!![0])
            img_pager_ly?.visibility = View.GONE
            fullscreen_content?.visibility = View.VISIBLE
            fullscreen_content?.setZoomEnabled(true)
            fullscreen_content?.setOptions(11)
            fullscreen_content?.options?.setDecodeGifImage(true)
            // A tap on the zoomable image closes the viewer, just as an image tap does in the
            // pager branch.
            fullscreen_content?.zoomer!!.setOnViewTapListener { _, _, _ -> onBackPressed() }
            // The pager is hidden in this branch but still reports currentItem, which is used as
            // the position key, so the single image is recorded once like a first page.
            if (!exposureChecker.containsKey(img_pager.currentItem + 1)) {
                val event = ReportEvent.ContentBrowsePhotos()
                event.eventId = "content_browsePhotos"
                event.article_title = title
                event.articleID = newsId
                event.content_type = atype.toString()
                event.exposure_page = exposurePage
                event.exposure_module = exposureModule
                event.exposure_position = exposurePosition
                event.collectionPosition = (img_pager.currentItem + 1).toString()
                DataTreatingManager.reportEvent(event)
                exposureChecker[img_pager.currentItem + 1] = true
            }
        } else {
            // Several images, or none, go to the pager: the adapter gets the URL list and the
            // origin width, and a tap on an image closes the viewer.
            img_pager_ly.visibility = View.VISIBLE
            fullscreen_content.visibility = View.GONE
            mAdapter = MultiImgPagerAdapter(mUrls, this)
            mAdapter?.setOriginWidth(originWidth)
            mAdapter?.setOnImgClickListener{
              onBackPressed()
            }
            img_pager.adapter = mAdapter
            // The indicator gets one circle per URL and is bound to img_pager, so it follows page
            // changes.
            initMagicIndicator(mUrls!!.size)
            // The pager jumps to the requested position only when it exists. An out-of-range pos
            // leaves the pager on page 0, while tv_pos still shows the requested number.
            if (mUrls != null && mUrls!!.size > mClickPosition) {
                img_pager.setCurrentItem(mClickPosition)
            }
            img_pager.pageMargin = DensityUtil.dp2px(this, 15)

            // Reports the page shown on open. Because it runs after setCurrentItem, the key is the
            // requested start page rather than always 1.
            if (!exposureChecker.containsKey(img_pager.currentItem + 1)) {
                val event = ReportEvent.ContentBrowsePhotos()
                event.eventId = "content_browsePhotos"
                event.article_title = title
                event.articleID = newsId
                event.content_type = atype.toString()
                event.exposure_page = exposurePage
                event.exposure_module = exposureModule
                event.exposure_position = exposurePosition
                event.collectionPosition = (img_pager.currentItem + 1).toString()
                exposureChecker[img_pager.currentItem + 1] = true
                DataTreatingManager.reportEvent(event)
            }

            // On each page change the label is updated, and the page's browse event is sent only
            // the first time its 1-based position is seen.
            img_pager.onPageChangeListener {
                onPageSelected {
                    tv_pos.text = "${img_pager.currentItem + 1}/${mUrls?.size ?: 1}"

                    if (!exposureChecker.containsKey(img_pager.currentItem + 1)) {
                        val event = ReportEvent.ContentBrowsePhotos()
                        event.eventId = "content_browsePhotos"
                        event.article_title = title
                        event.articleID = newsId
                        event.content_type = atype.toString()
                        event.exposure_page = exposurePage
                        event.exposure_module = exposureModule
                        event.exposure_position = exposurePosition
                        event.collectionPosition = (img_pager.currentItem + 1).toString()
                        DataTreatingManager.reportEvent(event)
                        exposureChecker[img_pager.currentItem + 1] = true
                    }
                }
            }
        }
    }

    /**
     * Draws count white circles with no stroke. Tapping a circle moves the pager to that index,
     * and ViewPagerHelper keeps the indicator in step with swipes.
     */
    private fun initMagicIndicator(count: Int) {
        val magicIndicator = pager_indicator as MagicIndicator
        val circleNavigator = CircleNavigator(this)
        circleNavigator.setStrokeWidth(0)
        circleNavigator.setCircleCount(count)
        circleNavigator.setCircleColor(Color.WHITE)
        circleNavigator.setCircleClickListener {index->
            img_pager.setCurrentItem(index)
        }
        magicIndicator.navigator = circleNavigator
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, img_pager)
    }

    /**
     * Swipe-back is allowed only on the first page, and only when the pager also reports it is
     * ready for swipe-back, so horizontal swipes on later pages go to paging. The base rule
     * applies when the pager view is absent.
     */
    override fun isAllowSwipeBack(): Boolean {
        return if (img_pager != null) {
            img_pager.currentItem == 0 && img_pager.isReadySwipeBack
        } else {
            super.isAllowSwipeBack()
        }
    }

    /**
     * Calling the transition after super.finish makes the viewer close with a fade instead of the
     * default animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Builds the share data from the news fields bindData passed in and starts the share. The
     * share report runs in the callback, with the share way taken from the callback argument.
     */
    private fun shareNews(newsId: String, atype: Int, title: String, content: String, sharePic: String) {
        if (shareEventHandle == null) {
            shareEventHandle = ShareEventHandle(this)
        }
        val originalShareData = OriginalShareData().apply {
            this.newsId = newsId
            newsType = atype.toString()
            shareTitle = title
            shareDes = content
            this.sharePic = sharePic
            // A share key is added only for a logged-in user; otherwise it is an empty string.
            share_key = if (AccountManager.getInstance().isLogin()) AccountManager.getInstance().userInfo.share_key else ""
        }
        // The report in this callback records the 1-based page that is current when the share
        // completes, not the page shown when the share started.
        shareEventHandle?.doShare(originalShareData) {
            val event = ReportEvent.ShareEvent()
            event.article_title = title
            event.articleID = newsId
            event.content_type = atype.toString()
            event.exposure_page = "page_photoPlayer"
            event.exposure_module = "news_title"
            event.exposure_position = (img_pager.currentItem + 1).toString()
            event.share_way = it.toString()
            DataTreatingManager.reportEvent(event)
        }
    }

    override fun isSupportTrack() = false
}
