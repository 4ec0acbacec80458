/*
 * Backs a pager of AI collection videos. refresh() marks the view as loading, then fetches the
 * video list for the current type and subType and, separately, the AI role list. The
 * three-argument refresh instead takes a ready list and a start position. Both paths wrap each
 * feed item in AICollectionVideoItem with a click callback that opens a transparent web page for
 * that item. That callback only works after getTopHandleView has stored the top panel's soft
 * reference. Results reach the UI through the dataList and loadingStatus LiveData, and both
 * requests are disposed in onCleared.
 */
package com.tencent.nbagametime.component.detail.dys.viewmodel_list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.midavel.apiservice.bean.aichat.AIChatRole
import com.midavel.apiservice.bean.aichat.AIFeedBean
import com.midavel.apiservice.bean.aichat.ChatAIRoles
import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.protocol.LoadStatus
import com.midavel.base.utils.requireFragmentActivity
import com.midavel.video_player_ui.model.IAICollectionVideoItem
import com.midavel.video_player_ui.protocol.DysDataLoadState
import com.midavel.video_player_ui.protocol.IAIPagerViewModel
import com.midavel.video_player_ui.protocol.IDYSPagerTopPanel
import com.jalmetec.klibrary.ext.visible
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.component.detail.dys.handle.AIFeedHandel
import com.tencent.nbagametime.component.detail.dys.pager_top_panel.AICollectionTopPanel
import com.tencent.nbagametime.component.detail.dys.pager_top_panel.provider.SimpleTopPanelProvider
import com.tencent.nbagametime.component.detail.dys.viewmodel_item.AICollectionVideoItem
import com.tencent.nbagametime.component.web.WebActivity
import com.tencent.nbagametime.component.web.WebTransparentActivity

import io.reactivex.disposables.Disposable

import java.lang.ref.SoftReference

class AICollectionVideoViewModel(
    private val feedHandel: AIFeedHandel?,
    val type: String
) : ViewModel(), IAIPagerViewModel<IAICollectionVideoItem>,
    SimpleTopPanelProvider {
    private val loadingStatus: MutableLiveData<Int> = MutableLiveData()
    private val error = MutableLiveData<Exception>()
    override fun getLoadingStatus() = loadingStatus
    override fun getError() = error
    var disposable: Disposable? = null
    var roleDisposable: Disposable? = null
    private val dataList =
        MutableLiveData<Pair<DysDataLoadState, Pair<Int, List<IAICollectionVideoItem>>>>()
    override fun getDataList() = dataList
    var newsList: List<FeedBean> = arrayListOf()
    var topPanelSoftReference: SoftReference<AICollectionTopPanel>? = null
    /**
     * Starts as "NEW" for AT, "GAME" for SM and empty otherwise. The three-argument refresh
     * overwrites it, which changes what later requestVideoDetail calls send and what click URLs
     * carry.
     */
    var subType = if (isAT(type)) {
        "NEW"// 默认最新
    } else if (isSM(type)) {
        "GAME"
        // 默认常驻比赛
    } else {
        ""
    }

    override fun isAutoPlayNext() = true
    override fun initializedPlayIndex() = 0

    /**
     * Pull-to-refresh is offered only while newsList is empty.
     */
    override fun isRefreshEnable() = newsList.isEmpty()

    /**
     * PROGRESS is set before the requests so the UI shows loading. The video and role requests
     * then run independently, and either may finish first.
     */
    override fun refresh() {
        super.refresh()
        loadingStatus.value = LoadStatus.PROGRESS
        requestVideoDetail()
        bistroRoleList()
    }

    /**
     * An empty or null list still posts an empty list to dataList and sets EMPTY status.
     */
    override fun refresh(position: Int, subType: String, list: List<AIFeedBean>?) {
        this.subType = subType
        val loadState = loadState()
        val videolist = mutableListOf<IAICollectionVideoItem>()

        list?.forEach { item ->
            videolist.add(AICollectionVideoItem(item, feedHandel, {
                // The panel is read at click time, so if it was never created or its soft
                // reference was cleared, the click does nothing.
                topPanelSoftReference?.get()?.apply {
                    // The page address is built from the item id. AT and SM pages also carry the
                    // subType as read at click time; other types do not.
                    val url =
                        if (type == "AT") "http://web.midavel.cn/bar/hotTopic.html?id=${item.id}&subType=$subType" else if (type == "SM") "http://web.midavel.cn/bar/matchTime.html?id=${item.id}&subType=$subType" else "http://web.midavel.cn/bar/classicVideo.html?id=${item.id}"
                    val intent = Intent(context, WebTransparentActivity::class.java)
                    intent.putExtra("web_url", url)
                    intent.putExtra("web_needshare", false)
                    intent.putExtra("web_showtitle", false)
                    intent.putExtra("web_isTRANSPARENT", true)
                    intent.putExtra("is_ailivechatdialog", true)
                    context.startActivity(intent)
                    // Enter animation slides in from the bottom; 0 means no exit animation.
                    context.requireFragmentActivity().overridePendingTransition(
                        R.anim.slide_in_bottom, 0
                    )
                }
            }))
        }
        // The position picks the first item shown; for example, position 3 with ten items posts
        // Refresh to (3 to list).
        this.dataList.value = loadState to (position to videolist)
        if (videolist.isEmpty()) {
            loadingStatus.value = LoadStatus.EMPTY
        } else {
            loadingStatus.value = LoadStatus.CONTENT
        }
    }

    override fun isLoadMoreEnable() = false
    override fun onCleared() {
        super.onCleared()
        // Disposing both subscriptions stops their callbacks from writing LiveData after the
        // ViewModel is cleared.
        disposable?.dispose()
        roleDisposable?.dispose()
    }

    private fun requestVideoDetail() {
        val loadState = loadState()
        // Sends the type and the subType current at call time.
        disposable = RetrofitManager.newNbaRetrofitAPI.getHomePageDetail(this.type, this.subType)
            .ioToMain()
            .subscribe({ data ->
                val videolist = data.videoList?.map { item ->
                    AICollectionVideoItem(item, feedHandel, {
                        topPanelSoftReference?.get()?.apply {
                            val url =
                                if (isAT(type)) "http://web.midavel.cn/bar/hotTopic.html?id=${item.id}&subType=$subType" else if (isSM(type)) "http://web.midavel.cn/bar/matchTime.html?id=${item.id}&subType=$subType" else "http://web.midavel.cn/bar/classicVideo.html?id=${item.id}"
                            val intent = Intent(context, WebTransparentActivity::class.java)
                            intent.putExtra("web_url", url)
                            intent.putExtra("web_needshare", false)
                            intent.putExtra("web_showtitle", false)
                            intent.putExtra("web_isTRANSPARENT", true)
                            intent.putExtra("is_ailivechatdialog", true)
                            context.startActivity(intent)
                            context.requireFragmentActivity().overridePendingTransition(
                                R.anim.slide_in_bottom, 0
                            )
                        }
                    })
                } ?: arrayListOf<IAICollectionVideoItem>()
                // Network results always start at index 0.
                this.dataList.value = loadState to (0 to videolist)
                if (videolist.isEmpty()) {
                    loadingStatus.value = LoadStatus.EMPTY
                } else {
                    loadingStatus.value = LoadStatus.CONTENT
                }
            }, { err ->
                err.printStackTrace()
                // The error LiveData gets a new Exception carrying only the message text.
                // loadingStatus is left at PROGRESS, and a long toast is shown.
                error.value = Exception(err.message)
                ToastUtils.showLongToast("视频信息获取失败")
            })
    }

    /**
     * Every load is reported as Refresh. Load more is disabled, so no other state is needed.
     */
    private fun loadState(): DysDataLoadState {
        return DysDataLoadState.Refresh
    }

    override fun getTopHandleView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        requestAct: (() -> Activity?)?
    ): IDYSPagerTopPanel {
        // A soft reference to the panel lets item click callbacks reach its context without
        // holding the panel strongly.
        return AICollectionTopPanel(context).also { top ->
            topPanelSoftReference = SoftReference(top)
            // The title is chosen by type, and an unknown type gets an empty title.
            top.findViewById<TextView>(R.id.tv_title).text = if (isAT(type)) {
                "热门话题"
            } else if (isSM(type)) {
                "赛场时刻"
            } else if (isCM(type)) {
                "经典比赛"
            } else ""
            top.backBtn.visible()
            top.backBtn.setOnClickListener {
                // Triggers a back press on whatever activity requestAct returns. If requestAct or
                // its result is null, nothing happens.
                requestAct?.invoke()?.onBackPressed()
            }
            top.findViewById<FrameLayout>(R.id.fl_feedback).visible()
            top.findViewById<FrameLayout>(R.id.fl_feedback)
                .setOnClickListener {
                    // The feedback button opens a fixed intro page in WebActivity.
                    WebActivity.start(
                        context,
                        "http://web.midavel.cn/bar/intro.html",
                        "", "", false, false, false, false, true, false, false
                    )
                }
        }
    }

    private var roles: ChatAIRoles? = null
    /**
     * Failures are ignored, leaving roles null or at its previous value.
     */
    private fun bistroRoleList() {
        roleDisposable = RetrofitManager.newNbaRetrofitAPI.getAiRoleList()
            .ioToMain()
            .subscribe({
                roles = it
            }, {})
    }

    override fun findRoleById(senderId: String): AIChatRole? {
        // Returns null until the roles load, or when no role's id equals senderId.
        return roles?.roles?.firstOrNull { it.id == senderId }
    }

    /**
     * These type checks are exact, case-sensitive string matches.
     */
    fun isAT(type: String): Boolean {
        return type == "AT"
    }

    fun isSM(type: String): Boolean {
        return type == "SM"
    }

    fun isCM(type: String): Boolean {
        return type == "CM"
    }

    override fun collectionList(): Boolean = false
}
