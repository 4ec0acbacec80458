/*
 * Shows an article's images as a swipeable pager with a counter and caption, a final comment page,
 * and collect, share and save-picture actions. onCreate configures the views, then subscribes to
 * ImgDetailActViewModel; the first request is sent from onResume. The view model's results fill
 * two lists that the pager adapter and page listener share, and its detail result sets
 * currentDetail. currentDetail decides whether onResume requests again and whether collect, share
 * and report actions have data. Report calls mark browsing, collecting, sharing, saving and
 * leaving.
 */
package com.tencent.nbagametime.component.detail.image

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.midavel.account.manager.AccountManager
import com.midavel.account.manager.protocol.FeedCollectEventHandle
import com.midavel.account.ui.dialog.BusinessCancelAbleAlertDialog
import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.utils.ThemeUtils
import com.midavel.data_treating.putReportParams
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.RecommendPosition
import com.midavel.data_treating.protocol.TimerBrowsingAble
import com.midavel.thrid_functions.share.OriginalShareData
import com.jalmetec.klibrary.ext.createIntent
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.Prefs
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.utils.Utils
import com.jalmetec.library.utils.statusbar.StatusBarCompat
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.PageParams
import com.tencent.nbagametime.component.web.PermissionRActivity
import com.tencent.nbagametime.datatreating.PageReportAble
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem.ImageContent
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem.TextContent
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailViewModel
import com.tencent.nbagametime.protocol.ui.ImgPageChangeListener
import com.tencent.nbagametime.protocol.ui.ImgTransformer
import com.tencent.nbagametime.router.getPageParams
import com.tencent.nbagametime.router.putPageParams
import com.tencent.nbagametime.share.ShareEventHandle

import kotlinx.android.synthetic.main.activity_latest_img_detail.*

import permissions.dispatcher.PermissionUtils

class ImgDetailActivity : AbsActivity(), TimerBrowsingAble, PageReportAble {

    /**
     * Read from the intent in bindView; its articleId is used for every request and as the Prefs
     * key marked after loading.
     */
    private var pageParams: PageParams? = null

    private var viewModel: ImgDetailActViewModel? = null

    /**
     * Stays null until the detail observer fires. onResume re-requests while it is null, and the
     * collect button ignores clicks until it is set.
     */
    internal var currentDetail: NewsDetailViewModel? = null

    private var imgDetailPagerAdapter: ImgPageAdapter_New? = null

    /**
     * The adapter and the page listener hold this same list instance, so the observer clears and
     * refills it in place rather than replacing it.
     */
    internal val imageContentList = mutableListOf<ImageContent>()

    private var feedCollectEventHandle: FeedCollectEventHandle? = null
    override var openTime: Long? = null

    private var title: String? = null

    /**
     * Captions indexed in parallel with imageContentList; getInfoIndex tolerates this list being
     * shorter.
     */
    internal val textContentList = mutableListOf<TextContent>()


    private var transformer: ImgTransformer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        pageTheme = 3

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_latest_img_detail)

        StatusBarCompat.setStatusBarColor(this, Color.BLACK)

        bindView()

        bindViewModel()
    }

    private fun bindViewModel() {
        // The factory builds the view model directly. ViewModelProvider returns the stored
        // instance on later calls for this owner, so create runs only when none exists.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ImgDetailActViewModel() as T
            }
        }).get(ImgDetailActViewModel::class.java)
        viewModel?.loadingStatus?.observe(this, Observer { integer ->
            flow_layout?.setMode(integer)
        })


        // The pair carries the image items first and the caption items second.
        viewModel?.imageContents?.observe(this, Observer { (first, second) ->
            textContentList.clear()
            textContentList.addAll(second)

            imageContentList.clear()
            imageContentList.addAll(first)

            // The adapter is attached only here, after both lists are refilled, so the pager first
            // builds pages from loaded content.
            vp_layout_img?.adapter = imgDetailPagerAdapter

            // With 5 images and a first caption "A" the text is "1/5 A"; with no caption it is
            // "1/5 " followed by nothing.
            if (first.isNotEmpty()) {
                tv_img_desc?.text = "1/${first.size} ${getInfoIndex(second, 0)}"
            } else {
                tv_img_desc?.text = ""
            }

            layout_footer?.visibility = View.VISIBLE
        })

        // Recommendation fields come from the report params, falling back to false, the default
        // position and an empty string.
        viewModel?.detail?.observe(this, Observer {
            it.recommended = getPageReportParams()?.isFeedRecommend ?: false
            it.positionForRecommend = getPageReportParams()?.feedRecommendPosition ?: RecommendPosition.Default.value
            it.exposure_position = getPageReportParams()?.exposure_position ?: ""

            bindPageParamsToFeed(it)
            title = it.title
            currentDetail = it
            // Stores true under the article id once the detail arrives.
            Prefs.with(this).save(pageParams?.articleId, true)

            flow_layout?.setMode(ContentStateLayout.CONTENT)
            bindCollect(it)

            // Text size is the title length plus the abstract length, for example 12 + 40 = 52.
            // onPause uses the same sum.
            reportBrowseArticleEvent(it, (it.title?.length ?: 0) + (it.abstract?.length ?: 0))
        })

        // A finished save is reported only when a detail is loaded to attach it to.
        viewModel?.downloadSuccess?.observe(this, Observer {
            currentDetail?.let { feed ->
                reportSavePicEvent(feed)
            }
        })
    }

    /**
     * The collect state flows both ways here. The handler's callback writes the new state and
     * count back into the item and redraws the star, and it reports only when the callback's flag
     * allows.
     */
    private fun bindCollect(item: NewsDetailViewModel) {
        displayCollectView(item.collected)
        feedCollectEventHandle = FeedCollectEventHandle { collectType: Boolean, collectCount: Long, reportAble: Boolean ->
            item.collected = collectType
            item.collect_num = collectCount
            this@ImgDetailActivity.displayCollectView(collectType)
            if (reportAble) {
                currentDetail?.let { feed -> reportCollectionEvent(feed, collectType) }
            }
        }
        // The handler is seeded with the id, state and count before register. A null newsId
        // becomes an empty id.
        feedCollectEventHandle?.setCollectStatus(item.newsId ?: "", item.collected, item.collect_num)

        feedCollectEventHandle?.register()
    }

    private fun bindView() {
        // All view setup shares one try block, so an exception skips the remaining setup steps but
        // the activity keeps running.
        try {
            pageParams = intent.getPageParams()

            toolbar?.setBackgroundColor(ColorUtil.getColor(this, R.color.colorBlackWith60Alpha))
            tv_img_desc?.movementMethod = ScrollingMovementMethod.getInstance()
            tv_title?.text = ""
            btn_img_right?.setImageResource(R.drawable.share_btn_selector)
            btn_back_text?.text = getPageReportParams()?.exposure_page
            btn_img_right?.visibility = View.VISIBLE
            btn_img_right2?.visibility = View.VISIBLE
            layout_footer?.visibility = View.INVISIBLE
            // The adapter wraps the still-empty shared image list. It is not attached to the pager
            // until images arrive.
            imgDetailPagerAdapter = ImgPageAdapter_New(supportFragmentManager, imageContentList)
            transformer = ImgTransformer()
            vp_layout_img?.setPageTransformer(true, transformer)

            val titleColor = ThemeUtils.titleBarColor(this)
            // The listener gets the same transformer and image list the pager uses, so both see
            // the refilled content.
            vp_layout_img?.addOnPageChangeListener(object : ImgPageChangeListener(mActivity, toolbar, ColorUtil.getColor(this@ImgDetailActivity, R.color.colorBlackWith60Alpha), titleColor, transformer, imageContentList) {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // A position equal to the image count is handled as the page after the last
                    // image. It shows the comment title, hides the caption and resets the toolbar
                    // and footer offsets so both are visible.
                    if (position == imageContentList.size) {
                        tv_title?.setText(R.string.label_comment)
                        tv_img_desc?.visibility = View.GONE
                        toolbar?.translationY = 0f
                        layout_footer?.translationY = 0f
                    } else {
                        try {
                            tv_title?.text = ""
                            tv_img_desc?.visibility = View.VISIBLE
                            // Position 2 of 5 images gives "3/5 " plus the third caption.
                            val content = "${position + 1}/${imageContentList.size} "
                            tv_img_desc?.text = content + getInfoIndex(textContentList, position)
                        } catch (exp: Exception) {
                            exp.printStackTrace()
                        }
                    }
                }
            })

            flow_layout?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
                override fun onClick(view: View, status: Int) {
                    // Only the error state retries the request. Other placeholder states ignore
                    // the click.
                    if (status == ContentStateLayout.ERROR) {
                        viewModel?.sendRequest(pageParams?.articleId)
                    }
                }
            })

            // onViewClick's when branches handle these five views.
            setClickViews(btn_back_ly, btn_img_right, btn_img_right2, tv_img_desc, iv_savePic)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with register in bindCollect. The handler is null if the detail never loaded.
        feedCollectEventHandle?.unRegister()
    }


    /**
     * Created on the first share and reused afterwards; its results also arrive through
     * onActivityResult.
     */
    var shareEventHandle: ShareEventHandle? = null
    private fun matchShare() {
        if (shareEventHandle == null) {
            shareEventHandle = ShareEventHandle(this)
        }
        val data = OriginalShareData().apply {
            newsId = currentDetail?.newsId ?: ""
            newsType = currentDetail?.atype ?: ""
            shareTitle = currentDetail?.title ?: ""
            // A fixed description is used when the abstract is null or empty.
            shareDes = if (currentDetail?.abstract.isNullOrEmpty()) {
                "想了解NBA最新资讯，就用NBA中文官方APP"
            } else {
                currentDetail?.abstract ?: ""
            }
            // Only a logged-in user's share key is sent; otherwise it is empty.
            share_key = if (AccountManager.getInstance().isLogin()) {
                AccountManager.getInstance().userInfo.share_key
            } else {
                ""
            }
            sharePic = currentDetail?.thumbnail2x ?: ""
        }
        // The callback reports the chosen share type only if a detail is loaded at that moment.
        shareEventHandle?.doShare(data) { shareType ->
            currentDetail?.let { reportShareEvent(it, shareType) }
        }
    }

    override fun onViewClick(view: View) {
        super.onViewClick(view)
        when (view) {
            btn_back_ly -> {
                onBackPressed()
            }
            btn_img_right -> {
                matchShare()
            }

            btn_img_right2 -> {
                val detail = currentDetail ?: return
                feedCollectEventHandle?.handleCollectLike(this, detail.newsId ?: "")
            }

            tv_img_desc -> {
                updateHeaderAndFooter()
            }
            iv_savePic -> {
                showSavePicDialog()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        onOpen()

        // The first load happens here, and every later resume retries until a detail has arrived.
        if (currentDetail == null) {
            viewModel?.sendRequest(pageParams?.articleId)
        }
    }

    override fun onPause() {
        super.onPause()
        currentDetail?.let {
            val textSize = (it.title?.length ?: 0) + (it.abstract?.length ?: 0)
            reportBrowseArticleExitEvent(it, outTime(), it.duration ?: 0, textSize)
        }
    }

    fun showSavePicDialog() {
        // 判断权限
        if (!PermissionUtils.hasSelfPermissions(Utils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            val dialog = BusinessCancelAbleAlertDialog(this)
            dialog.setCancelDes("取消")
            dialog.setCanClose(false)
            dialog.setTitleStr("存储权限申请")
            dialog.setContent("需要申请您设备的存储权限，用于保存图片到设备中")
            dialog.setConformStr("确定")
            dialog.setOnConform {
                dialog.dismiss()
                this.startActivity(createIntent(this@ImgDetailActivity, PermissionRActivity::class.java))
            }
            dialog.setOnClose {
                dialog.dismiss()
            }
            dialog.show()
            return
        }

        val mLayoutInflater = LayoutInflater.from(this@ImgDetailActivity)
        var params: WindowManager.LayoutParams? = null
        val view = mLayoutInflater.inflate(R.layout.dialog_save_pic, null)
        val save_all = view.findViewById(R.id.save_all) as TextView
        val save_one = view.findViewById(R.id.save_one) as TextView
        // Cancelable dialog with "save one" and "save all" choices. Its width is 60% of the
        // screen: on a 1080 px wide screen that is 648 px.
        val dialog = Dialog(this@ImgDetailActivity, R.style.dialog_common)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))

        save_one.setOnClickListener {
            saveOneImage(dialog)
        }
        save_all.setOnClickListener {
            saveAllImage(dialog)
        }
        val window = dialog.window
        params = window?.attributes
        window?.setGravity(Gravity.CENTER)
        params?.width = (ScreenUtil.getScreenWidth(Utils.getContext()) * 0.6).toInt()
        params?.height = LinearLayout.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        dialog.show()
    }

    private fun saveOneImage(dialog: Dialog) {
        // Saves the pager's current item. A missing item or url only closes the dialog.
        val url = imgDetailPagerAdapter?.getItemData(vp_layout_img.currentItem)?.url0
        if (url == null) {
            dialog.dismiss()
            return
        }
        viewModel?.savePic(listOf(url))
        dialog.dismiss()
    }

    private fun saveAllImage(dialog: Dialog) {
        // If no image has a url, the dialog closes and nothing is saved.
        // Images without a url are skipped, so the saved list may be shorter than the image count.
        val imgList = imageContentList.mapNotNull {
            it.url0
        }
        if (imgList.isEmpty()) {
            dialog.dismiss()
            return
        }
        viewModel?.savePic(imgList)
        dialog.dismiss()
    }

    /**
     * Returns an empty string for an empty list, an index past the end, or a caption whose info is
     * null.
     */
    fun getInfoIndex(list: List<TextContent>, index: Int): String {
        if (list.isEmpty() || index > list.size - 1) {
            return ""
        }
        return list[index].info ?: ""
    }


    internal fun displayCollectView(isCollect: Boolean) {
        if (isCollect) {
            btn_img_right2.setImageResource(R.drawable.ic_video_star_on)
        } else {
            btn_img_right2?.setImageResource(R.drawable.ic_video_star)
        }
    }

    /**
     * Tracks whether the toolbar and footer are slid out of view; each caption tap flips it.
     */
    var isHidden = false
    fun updateHeaderAndFooter() {
        toolbar.clearAnimation()
        layout_footer?.clearAnimation()
        // Over 300 ms the toolbar moves up by its own height and the footer moves down by its own
        // height, or both return to 0. The flag flips after the animations start, so the next tap
        // reverses them.
        toolbar.animate().translationY(if (isHidden) 0f else -toolbar.height.toFloat()).setDuration(300)
        layout_footer?.animate()?.translationY(if (isHidden) 0f else layout_footer?.height?.toFloat() ?: 0f)?.setDuration(300)
        isHidden = !isHidden
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the share handler.
        ShareEventHandle.shareBusinessOnResult(requestCode, resultCode, data)
    }


    companion object {


        @JvmOverloads
        fun start(context: Context, articleId: String?, from: PageReportParams? = null) {
            context.startActivity(startIntent(context, articleId, from))
        }

        @JvmOverloads
        fun startIntent(context: Context, articleId: String?, from: PageReportParams? = null): Intent {
            // Sets current_page on the caller's params object, then packs an empty id when
            // articleId is null.
            from?.current_page = "图集详情"
            val intent = Intent(context, ImgDetailActivity::class.java)
            intent.putPageParams(PageParams(articleId ?: ""))
            intent.putReportParams(from)
            return intent
        }
    }

    /**
     * This screen opts out of both page-screen and page-leave tracing.
     */
    override fun isAcceptTracePageScreen(): Boolean {
        return false
    }

    override fun isAcceptTracePageLeave(): Boolean {
        return false
    }
}
