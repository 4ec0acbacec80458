/*
 * Hosts the short-video detail screen, which reads its launch parameters from the intent, holds
 * one shared player and adds a MutablePageFragment that calls back into this activity for its
 * pages. onCreate runs initParams, then initPlayer, then addFragment; the fragment asks
 * getPageFragmentProvider for pages, each DYSPagerPlayFragment asks getDysPagerViewModel for its
 * view model, and pages reach the player through getPlayer. The entrance position chooses the
 * provider, and the report params' feedRecommendPosition chooses the recommend view model. The
 * companion builds launch intents whose extra keys must match those read in initParams.
 */
package com.tencent.nbagametime.component.detail.dys

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.midavel.account.manager.UserHandleManager
import com.midavel.apiservice.bean.base.AppConfig
import com.midavel.apiservice.rxjava.attachToLifecycle
import com.midavel.base.base.activity.AbsActivity
import com.midavel.base.event.EventLoginState
import com.midavel.base.interfaces.BackHandleProvider
import com.midavel.data_treating.model.PageReportParams
import com.midavel.data_treating.protocol.RecommendPosition
import com.midavel.data_treating.putReportParams
import com.midavel.video_player_ui.fragment.DYSPagerPlayFragment
import com.midavel.video_player_ui.fragment.DYSPagerViewModelProvider
import com.midavel.video_player_ui.fragment.DYSPagerViewModelType
import com.midavel.video_player_ui.fragment.MutablePageFragment
import com.midavel.video_player_ui.fragment.MutablePageFragmentProvider
import com.midavel.video_player_ui.fragment.MutablePageFragmentProviderControl
import com.midavel.video_player_ui.model.CommentPageParams
import com.midavel.video_player_ui.player.IPlayerDelegate
import com.midavel.video_player_ui.player.ShortVideoPlayerDelegate
import com.midavel.video_player_ui.player.SmoothSwitchingPlayControl
import com.midavel.video_player_ui.player.SmoothSwitchingPlayManager
import com.midavel.video_player_ui.player.SmoothSwitchingPlayerDelegate
import com.midavel.video_player_ui.protocol.IDYSPagerViewModel
import com.midavel.video_player_ui.utils.applyDarkVideoSystemBars
import com.midavel.video_player_ui.utils.isLandSpace
import com.midavel.video_player_ui.utils.setTranslucentStatus
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.page.PageParams
import com.tencent.nbagametime.bean.recommend.RecommendFeed
import com.tencent.nbagametime.component.detail.dys.enums.DysDetailEntrancePosition
import com.tencent.nbagametime.component.detail.dys.enums.DysDetailEntrancePosition.Companion.putPosition
import com.tencent.nbagametime.component.detail.dys.handle.FeedItemHandle
import com.tencent.nbagametime.component.detail.dys.viewmodel_list.CollectionVideoViewModel
import com.tencent.nbagametime.component.detail.dys.viewmodel_list.RecommendHomeSingleViewModel
import com.tencent.nbagametime.component.detail.dys.viewmodel_list.RecommendSingleViewModel
import com.tencent.nbagametime.component.detail.dys.viewmodel_list.VideoHighlightsViewModel
import com.tencent.nbagametime.datatreating.PageReportAble
import com.tencent.nbagametime.events.EventActiviyResult
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.router.getPageParams
import com.tencent.nbagametime.router.putPageParams
import com.tencent.nbagametime.share.ShareEventHandle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.FlutterGameDetailPagerFragment

/*视频详情页,主界面*/
class DysVideoDetailActivity : AbsActivity(), PageReportAble,
    MutablePageFragmentProviderControl,
    DYSPagerViewModelProvider, BackHandleProvider, SmoothSwitchingPlayControl {

    /**
     * Read from the "CommentPageParams" extra and passed to every DYSPagerPlayFragment the
     * providers create; it is null when the intent has no such extra.
     */
    var commentPageParams: CommentPageParams? = null

    private var fragment: MutablePageFragment? = null
    /**
     * Set in initParams; initPlayer and getPageFragmentProvider both read it, so initParams has to
     * run before either of them.
     */
    private lateinit var entrancePosition: DysDetailEntrancePosition
    /**
     * Its feedRecommendPosition chooses the recommend view model and sets the AI-chat flag given
     * to VideoRecommend pages.
     */
    var fromParams: PageReportParams? = null
    private var pageParams: PageParams? = null
    private var feedBean: RecommendFeed? = null
    /**
     * From the "ProgressPageParams" extra, defaulting to 0; only VideoRecommend pages receive it.
     */
    var progressPosition: Long = 0L

    /**
     * One player shared by all pages; initPlayer sets it once, getPlayer returns it, and it is
     * released on back press and in onDestroy.
     */
    private var mVideoPlayer: IPlayerDelegate? = null
    /**
     * When FeedItemHandle reports a feed, the current player is handed to catchCurrentPlayer,
     * tagged with the feed's newsId (or "" when that is null) and carrying the feed as data. A
     * ShortVideoPlayerDelegate is also told to ignore pause; other delegates are handed over
     * unchanged, and nothing happens when there is no player.
     */
    private val feedHandel = FeedItemHandle(this,this) { beCatchFeed ->

        mVideoPlayer?.let {
            catchCurrentPlayer(it, SmoothSwitchingPlayerDelegate.SmoothSwitchingPlayerData().apply {
                this.videoPlayerTag = beCatchFeed.newsId ?: ""
                this.data = beCatchFeed
            })
            (it as? ShortVideoPlayerDelegate)?.ignorePause = true
        }
    }

    override fun onResume() {
        super.onResume()
        fragment?.currentPage()
    }
    override fun onPause() {
        super.onPause()
    }
    override fun onDestroy() {
        super.onDestroy()
        releaseCurrentPlayer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // initParams runs before super.onCreate because fragments restored during super.onCreate
        // may already ask for a provider, and that needs entrancePosition.
        initParams()
        isActFullScreen = true
        isStatusBarDarkFontColor = false
        pageTheme = 3
        super.onCreate(savedInstanceState)
        setTranslucentStatus(true)
        applyDarkVideoSystemBars()
        setContentView(R.layout.activity_dys_detail)
        // The player is created before the fragment is added, so getPlayer has a value when pages
        // ask for it.
        initPlayer()
        addFragment()
    }

    /**
     * The non-null assertion holds once onCreate has run initPlayer.
     */
    override fun getPlayer(): IPlayerDelegate {
        return mVideoPlayer!!
    }

    /**
     * For a Collection entrance with a non-empty subArticleId, a cached player stored under that
     * id is reused and configured for this activity. In every other case, including an empty id or
     * a cache miss, a new player is created. For example, Collection with subArticleId "" goes
     * straight to createPlayer.
     */
    private fun initPlayer() {
        if (mVideoPlayer == null) {
            val articlePlayer = if (entrancePosition is DysDetailEntrancePosition.Collection) {
                val collection = entrancePosition as DysDetailEntrancePosition.Collection
                if (collection.subArticleId.isNotEmpty())
                    SmoothSwitchingPlayManager.getCachePlayer(collection.subArticleId)
                        ?.configPlayer(this)
                else null
            } else null
            mVideoPlayer =
                articlePlayer ?: SmoothSwitchingPlayManager.createPlayer(this)
        }
    }

    /**
     * True only when the player is a SmoothSwitchingPlayerDelegate whose target data holds a
     * RecommendFeed.
     */
    private fun isSmoothSwitching() = smoothSwitchingPlayerFeed != null

    /**
     * Computed anew on each read from the player's current target data; CollectionVideoViewModel
     * receives it as its starting feed.
     */
    private val smoothSwitchingPlayerFeed: RecommendFeed?
        get() {
            return ((mVideoPlayer as? SmoothSwitchingPlayerDelegate)?.targetData)?.data as? RecommendFeed
        }

    /**
     * The container is checked first because, after recreation, the FragmentManager has already
     * restored the fragment, and adding another would stack two pagers.
     */
    private fun addFragment() {
        if (fragment == null) {
            fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? MutablePageFragment
        }
        if (fragment == null) {
            supportFragmentManager.beginTransaction().let {
                fragment = MutablePageFragment.newInstance()
                it.add(R.id.fragment_container, fragment!!)
                it.commit()
            }
        }
    }

    /**
     * The extra keys here must match those written by startIntent. The nullable casts turn a
     * missing extra into null instead of throwing.
     */
    private fun initParams() {
        this.fromParams = getPageReportParams()
        val intent = intent
        this.pageParams = intent.getPageParams()
        this.entrancePosition = DysDetailEntrancePosition.getPosition(intent)
        commentPageParams =
            intent.getSerializableExtra("CommentPageParams") as CommentPageParams?
        progressPosition = intent.getLongExtra("ProgressPageParams", 0L)
        feedBean = intent.getSerializableExtra("ModelPageParams") as RecommendFeed?
    }

    /**
     * In landscape the press goes to the back dispatcher, and the player is neither stopped nor
     * released. In portrait the player is stopped and released before finishing, and the fade
     * transition is used only when the player carried a smooth-switching feed.
     */
    override fun onBackPressed() {
        if (isLandSpace()) {
            super.getOnBackPressedDispatcher().onBackPressed()
        } else {
            mVideoPlayer?.stop()
            mVideoPlayer?.onRelease()
            super.onBackPressed()
            if (isSmoothSwitching()) {
                overridePendingTransition(R.anim.video_fade_in, R.anim.video_fade_out)
            }
        }
    }

    /**
     * Chooses the page provider by the subtype of the entrance position; any unmatched position
     * gets a provider with one blank Fragment.
     */
    override fun getPageFragmentProvider(): MutablePageFragmentProvider {
        return when (entrancePosition) {
            is DysDetailEntrancePosition.DailyGame -> dailyGameFragmentProvider(
                entrancePosition as DysDetailEntrancePosition.DailyGame
            )
            is DysDetailEntrancePosition.Highlights -> highlightFragmentProvider(
                entrancePosition as DysDetailEntrancePosition.Highlights
            )
            is DysDetailEntrancePosition.VideoRecommend -> videoPageProvider(entrancePosition as DysDetailEntrancePosition.VideoRecommend)
            is DysDetailEntrancePosition.Collection -> videoCollectionPageProvider(entrancePosition as DysDetailEntrancePosition.Collection)
            else -> unKnowPageProvider()
        }
    }

    private fun unKnowPageProvider() = object : MutablePageFragmentProvider{
        // A single entry means the pager shows exactly one page.
        override var pageData: List<Any> = mutableListOf("1")
        override fun getPageFragment(position: Int): Fragment {
            return Fragment()
        }
    }

    /**
     * Builds one VideoCollection page from the entrance's article id, type, sub-article id and
     * more-name.
     */
    private fun videoCollectionPageProvider(reposition: DysDetailEntrancePosition.Collection) = object : MutablePageFragmentProvider{
        override var pageData: List<Any> = mutableListOf("1")
        override fun getPageFragment(position: Int): Fragment {
            return DYSPagerPlayFragment.newInstance(
                DYSPagerViewModelType.VideoCollection(
                    reposition.articleId,
                    reposition.aType,
                    reposition.subArticleId,
                    moreName = reposition.moreName
                ),
                commentPageParams
            )
        }
    }

    /**
     * Builds one VideoRecommend page and also passes the start progress, plus a flag that is true
     * only when the report source is the AI chat position.
     */
    private fun videoPageProvider(reposition: DysDetailEntrancePosition.VideoRecommend)  = object : MutablePageFragmentProvider{
        override var pageData: List<Any> = mutableListOf("1")
        override fun getPageFragment(position: Int): Fragment {
            return DYSPagerPlayFragment
                .newInstance(
                    DYSPagerViewModelType.VideoRecommend(
                        reposition.newsIds, reposition.teamId,
                        reposition.articleId, reposition.aType
                    ),
                    commentPageParams,
                    progressPosition,
                    fromParams?.feedRecommendPosition == RecommendPosition.AIChat.value
                )
        }
    }

    /**
     * Runs on the main thread and acts only on login, not logout, and only when the current page
     * is a DYSPagerPlayFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStateChange(evt: EventLoginState){
        if (evt.mIsLogin) {
            fragment?.currentPage()?.let { page ->
                if (page is DYSPagerPlayFragment) {
                    //User 信息接口更新
                    val disposable =
                        NbaRepository.queryAppFunctionSwitch().subscribe({
                            // The function switches are stored globally first, then user news
                            // state is refreshed with the argument 500, and the page is told its
                            // state changed only after that refresh calls back. Errors are dropped
                            // silently.
                            AppConfig.appFunctionConfig = it
                            UserHandleManager.refreshUserNewsState(500){
                                page.onStateChange()
                            }
                    }, {

                    })
                    // Tying the subscription to the lifecycle ends it with the activity, so the
                    // callback cannot reach a destroyed page.
                    disposable.attachToLifecycle(lifecycle)
                }
            }
        }
    }

    private fun highlightFragmentProvider(
        reposition: DysDetailEntrancePosition.Highlights
    ) = object : MutablePageFragmentProvider{

        override var pageData: List<Any> = mutableListOf("1")

        // A Flutter game detail page reports false here; every other fragment reports true.
        override fun getUserHandleAble(fragment: Fragment): Boolean {
            return fragment !is FlutterGameDetailPagerFragment
        }
        override fun getPageFragment(position: Int): Fragment {
            // The page is chosen by the pageData entry at this position, not by the index itself:
            // "1" gives the highlights player and any other value gives an empty Fragment.
            return when (pageData[position]) {
                "1" -> DYSPagerPlayFragment
                    .newInstance(
                        DYSPagerViewModelType.GameHighlights(
                            articleId = reposition.articleId, aType = reposition.aType,
                        ),
                        commentPageParams
                    )
                else -> Fragment()
            }
        }
    }

    private fun dailyGameFragmentProvider(
        reposition: DysDetailEntrancePosition.DailyGame
    ) = object : MutablePageFragmentProvider{

        override var pageData: List<Any> = mutableListOf("1")

        // Same rule as in the highlights provider: only the Flutter game page is excluded.
        override fun getUserHandleAble(fragment: Fragment): Boolean {
            return fragment !is FlutterGameDetailPagerFragment
        }

        override fun getPageFragment(position: Int): Fragment {
            // "1" gives a highlights player for the game, and "game" gives the Flutter game page.
            // That second case is reached only if pageData comes to hold "game", since it starts
            // as ["1"].
            return when (pageData[position]) {

                "1" -> DYSPagerPlayFragment
                    .newInstance(
                        DYSPagerViewModelType.GameHighlights(
                            reposition.gameId,
                            reposition.articleId, reposition.aType
                        ),
                        commentPageParams
                    )
                "game" -> FlutterGameDetailPagerFragment.newInstance(reposition.gameId, "")
                else -> Fragment()
            }
        }
    }

    /**
     * For VideoRecommend, a HomeFeed or AIChat source gives "HOME_REC", HomeSearch gives "SEARCH"
     * and HomeTodayFocus gives "TODAY_FOCUS". Those three branches also receive feedBean. Any
     * other or null source gets RecommendSingleViewModel, which does not receive feedBean.
     * Highlights and Collection types each map to one view model, and any other type throws.
     */
    override fun getDysPagerViewModel(type: DYSPagerViewModelType): IDYSPagerViewModel<*> {
        return when (type) {
            is DYSPagerViewModelType.VideoRecommend -> {
                val recommendPosition = fromParams?.feedRecommendPosition
                if (recommendPosition == RecommendPosition.HomeFeed.value
                    || recommendPosition == RecommendPosition.AIChat.value) {
                    RecommendHomeSingleViewModel(
                        "HOME_REC", type.articleId, false,
                        type, this@DysVideoDetailActivity, feedHandel, feedBean
                    )
                } else if (recommendPosition == RecommendPosition.HomeSearch.value) {
                    RecommendHomeSingleViewModel(
                        "SEARCH", type.articleId, false,
                        type, this@DysVideoDetailActivity, feedHandel, feedBean
                    )
                } else if (recommendPosition == RecommendPosition.HomeTodayFocus.value) {
                    RecommendHomeSingleViewModel(
                        "TODAY_FOCUS", type.articleId, false,
                        type, this@DysVideoDetailActivity, feedHandel, feedBean
                    )
                } else RecommendSingleViewModel(type, this@DysVideoDetailActivity, feedHandel)
            }
            is DYSPagerViewModelType.GameHighlights -> {
                VideoHighlightsViewModel(type, this@DysVideoDetailActivity, feedHandel)
            }
            is DYSPagerViewModelType.VideoCollection ->{
                CollectionVideoViewModel(type, this@DysVideoDetailActivity, feedHandel, smoothSwitchingPlayerFeed)
            }
            else -> throw Exception("无法匹配的ViewMode $type")
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result is posted on EventBus before the base class and the share handler see it, so
        // subscribers get it first.
        EventBus.getDefault().post(EventActiviyResult(requestCode, resultCode, data))
        super.onActivityResult(requestCode, resultCode, data)
        ShareEventHandle.shareBusinessOnResult(requestCode, resultCode, data)
    }
    /**
     * Moves the pager back one page, passing true, when the current position is above 0. For
     * example, position 2 becomes 1, while position 0, or -1 when there is no fragment, does
     * nothing.
     */
    override fun handleBack(any: Any) {
        (fragment?.currentPagerPosition()?: -1).let {
            if(it != -1 && it > 0){
                fragment?.changePagerPosition(it - 1, true)
            }
        }
    }

    companion object {

        /**
         * Sets current_page on the caller's report params object itself, then launches with a fade
         * when the context is an Activity.
         */
        fun start(context: Context, from: PageReportParams? = null, enterPosition: DysDetailEntrancePosition) {
            from?.current_page = "视频详情页"
            context.startActivity(startIntent(context, from, enterPosition))
            (context as? Activity)?.overridePendingTransition(R.anim.video_fade_in, R.anim.video_fade_out)
        }

        /**
         * Same as the other start, but forwards rid and topRid into the CommentPageParams extra.
         */
        fun start(context: Context, from: PageReportParams? = null, enterPosition: DysDetailEntrancePosition, rid: Long, topRid: Long) {
            from?.current_page = "视频详情页"
            context.startActivity(startIntent(context, from, enterPosition, rid, topRid))
            (context as? Activity)?.overridePendingTransition(R.anim.video_fade_in, R.anim.video_fade_out)
        }

        /**
         * Also stores the feed under "ModelPageParams"; initParams reads it back as feedBean, and
         * only the RecommendHome view models receive it. A CommentPageParams is always written,
         * with rid and topRid defaulting to 0, so activities launched this way never see a null
         * commentPageParams.
         */
        fun startIntent(
            context: Context, from: PageReportParams? = null,
            enterPosition: DysDetailEntrancePosition, feedBean: RecommendFeed,
            rid: Long? = 0, topRid: Long? = 0, position: Long? = 0
        ): Intent {
            from?.current_page = "视频详情页"
            val intent = Intent(context, DysVideoDetailActivity::class.java)
            intent.putPageParams(PageParams(enterPosition.articleId))
            intent.putExtra("ModelPageParams", feedBean)
            intent.putPosition(enterPosition)
            intent.putReportParams(from)
            intent.putExtra("ProgressPageParams", position)
            intent.putExtra("CommentPageParams", CommentPageParams(rid, topRid))
            return intent
        }

        /**
         * Same as the variant above but without a feed, so the activity's feedBean stays null.
         */
        fun startIntent(
            context: Context, from: PageReportParams? = null,
            enterPosition: DysDetailEntrancePosition,
            rid: Long? = 0, topRid: Long? = 0, position: Long? = 0
        ): Intent {
            from?.current_page = "视频详情页"

            val intent = Intent(context, DysVideoDetailActivity::class.java)
            intent.putPageParams(PageParams(enterPosition.articleId))
            intent.putPosition(enterPosition)
            intent.putReportParams(from)
            intent.putExtra("ProgressPageParams", position)
            intent.putExtra("CommentPageParams", CommentPageParams(rid, topRid))
            return intent
        }
    }
}
