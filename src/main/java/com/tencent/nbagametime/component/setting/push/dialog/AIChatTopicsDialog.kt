/*
 * Shows AI chat topics in a full-screen, bottom-anchored dialog with two tabs, newest and hottest,
 * fed by a view model scoped to the hosting activity. onCreate wires the close and tab clicks,
 * then bindView registers the list binders, starts a "NEW" fetch and observes the topic and error
 * LiveData. Tab clicks, pull-to-refresh and placeholder taps all refetch through that view model,
 * and the observers redraw the list. On dismiss both observers are removed and a page-leave event
 * is reported, timed from mStartTime, which trackAppStart and each tab click reset.
 */
package com.tencent.nbagametime.component.setting.push.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.base.base.CommonBaseDialog
import com.midavel.base.baseui.RecyclerListPlayHelper
import com.midavel.base.utils.ThemeUtils
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.protocol.CurrentPageScreenParams
import com.jalmetec.library.utils.ScreenUtil
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.chat.AITopicCallback
import com.tencent.nbagametime.component.setting.push.topics.AIChatTopicListItemBinder
import com.tencent.nbagametime.component.setting.push.topics.AIChatTopics
import com.tencent.nbagametime.component.setting.push.topics.AIChatTopicsViewModel
import com.tencent.nbagametime.component.setting.push.topics.AITopicHeaderBinder
import com.tencent.nbagametime.datatreating.ExposureChecker
import com.tencent.nbagametime.ui.binder.CommonFooterBinder
import com.tencent.nbagametime.utils.BorderClass
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The activity serves as lifecycle owner for both observers and as owner of the view model;
 * callback may be null and is handed to the topic item binder as is.
 */
class AIChatTopicsDialog(
    val context: FragmentActivity,
    val callback: AITopicCallback?
):ExposureChecker, CommonBaseDialog(context){

    var viewModel:AIChatTopicsViewModel? = null
    private var helper: RecyclerListPlayHelper? = null
    private var mStartTime = 0L
    /**
     * Backing set for the ExposureChecker default methods; the item binder reaches it only through
     * the checkCanExposure lambda passed at registration.
     */
    override val exposureTags = HashSet<String>()
    /**
     * Both overrides forward to the ExposureChecker implementation, so exposure state lives only
     * in exposureTags.
     */
    override fun checkCanExposure(tag: String): Boolean {
        return super<ExposureChecker>.checkCanExposure(tag)
    }

    override fun clearExposureTags() {
        super<ExposureChecker>.clearExposureTags()
    }

    var adapter = MultiTypeAdapter()
    private val header = BorderClass.CommonHeader()
    private val footer = BorderClass.CommonFooter()
    private val items = Items()
    /**
     * Drives refresh and placeholder refetches and the tab_name in both tracking events; any value
     * other than "newest" refetches "HOT".
     */
    private var currentTab = "newest" // "newest" or "hottest"
    // This dialog's observers on the activity's view model; dismiss removes them.
    private var topicObserver: Observer<MutableList<AIChatTopics.AIChatTopic>>? = null
    private var errorObserver: Observer<Throwable>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ai_subject_list)
        setWindow()
        findViewById<FrameLayout>(R.id.fl_ai_topics_close_btn).setOnClickListener {
            this.dismiss()
        }

        findViewById<View>(R.id.top_space).setOnClickListener {
            this.dismiss()
        }
        // Swaps the selected background and text colour onto this tab, refetches, and restarts the
        // page timer so a later leave event measures from the switch.
        findViewById<TextView>(R.id.tab_new).setOnClickListener {
            findViewById<TextView>(R.id.tab_new).background = ContextCompat.getDrawable(context, R.drawable.ai_tab_bg_selected)
            findViewById<TextView>(R.id.tab_hot).background = ContextCompat.getDrawable(context, R.drawable.ai_tab_bg_unselected)
            findViewById<TextView>(R.id.tab_hot).setTextColor(ContextCompat.getColor(context, R.color.DNA8))
            findViewById<TextView>(R.id.tab_new).setTextColor(ContextCompat.getColor(context, R.color.N17))
            viewModel?.fetchAIChatTopics(false, "NEW")
            currentTab = "newest"
            mStartTime = System.currentTimeMillis()
            // The 30 ms delay runs onActive after the click is handled, and the null-safe lookup
            // skips it if the recycler is missing.
            findViewById<RecyclerView>(R.id.recycler_view)?.postDelayed({
                helper?.onActive()
            }, 30)

        }
        findViewById<TextView>(R.id.tab_hot).setOnClickListener {
            findViewById<TextView>(R.id.tab_new).background = ContextCompat.getDrawable(context, R.drawable.ai_tab_bg_unselected)
            findViewById<TextView>(R.id.tab_hot).background = ContextCompat.getDrawable(context, R.drawable.ai_tab_bg_selected)
            findViewById<TextView>(R.id.tab_hot).setTextColor(ContextCompat.getColor(context, R.color.N17))
            findViewById<TextView>(R.id.tab_new).setTextColor(ContextCompat.getColor(context, R.color.DNA8))
            viewModel?.fetchAIChatTopics(false, "HOT")
            currentTab = "hottest";
            mStartTime = System.currentTimeMillis()
            findViewById<RecyclerView>(R.id.recycler_view)?.postDelayed({
                helper?.onActive()
            }, 30)
        }
        bindView()
    }

    //设置dialog样式
    override fun setWindow() {
        // Makes the window span the whole screen with a transparent background, so top_space, the
        // area outside the sheet, can take the dismiss clicks.
        val window = this.window
        val wlp = window?.attributes
        wlp?.width = ScreenUtil.getScreenWidth(context)
        wlp?.height = ScreenUtil.getScreenHeight(context)
        wlp?.gravity = Gravity.BOTTOM
        window?.attributes = wlp
        wlp?.dimAmount = 0f
        window?.setBackgroundDrawableResource(R.color.trans)
    }

    fun bindView() {
        // Setting custom font for C10
        val hotOrderTextView = findViewById<TextView>(R.id.hot_order_tv)
        // The font is applied only when the order label exists in the layout; a null typeface is
        // passed if the context lookup fails.
        if (hotOrderTextView != null){
            val textView = findViewById<TextView>(R.id.hot_order_tv)
            val viewContext = textView?.context
            var fontTypeface: Typeface? = null
            if (textView != null && viewContext != null) {
                fontTypeface = ThemeUtils.getFontKnockout_C10(viewContext)
            }
            hotOrderTextView.setTypeface(fontTypeface)
        }

        // Scoped to the activity, so each dialog built on the same activity gets the same view
        // model instance and its last loaded data.
        viewModel = ViewModelProvider(context).get(AIChatTopicsViewModel::class.java)
        adapter.register(BorderClass.CommonHeader::class.java, AITopicHeaderBinder())
        // The size lambda reads the live list at call time and gives 0 while no value has been
        // posted.
        adapter.register(AIChatTopics.AIChatTopic::class.java, AIChatTopicListItemBinder(callback, { viewModel?.topicOperationList?.value?.size?:0 }, { tag -> checkCanExposure(tag) }));
        // The footer is always the last row after a successful load, in 10f text in the DNA8
        // colour.
        adapter.register(BorderClass.CommonFooter::class.java, CommonFooterBinder("今天没有更多话题了~", 10f, ContextCompat.getColor(context, R.color.DNA8)));
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        adapter.notifyDataSetChanged()
        viewModel?.fetchAIChatTopics(false, "NEW")
        // The view model and this observer are tied to the hosting activity, not the dialog, so
        // LiveData also delivers its latest value straight to this observer; dismiss removes it.
        viewModel?.topicOperationList?.observe(context, Observer<MutableList<AIChatTopics.AIChatTopic>> {
                topicList ->
                findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.CONTENT)
                // The list is rebuilt from scratch on every emission: 5 topics give 7 rows, the
                // header, the 5 topics, then the footer.
                items.clear()
                items.add(header)
                items.addAll(topicList)
                if (items.contains(footer)) {
                    items.remove(footer)
                }
                items.add(footer)
                adapter.items = items
                // Load-more stays disabled, so finishing both spinners covers a fetch started by
                // either a pull-to-refresh or a tab click.
                findViewById<SmartRefreshLayout>(R.id.smart_refresh).setEnableLoadMore(false)
                findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
                findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
                adapter.notifyDataSetChanged()
            // An empty result overrides the CONTENT set above with EMPTY, after the header and
            // footer have already been bound.
            if(topicList.isEmpty()){
                findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.EMPTY)
            }
        }.also { topicObserver = it })
        // The play helper is created only after the adapter is attached, so the delayed onActive
        // calls act on a populated recycler.
        recyclerView?.let {
            helper = RecyclerListPlayHelper(it)
        }
        // Pull-to-refresh reloads whichever tab is current, always with the same false first
        // argument as every other fetch.
        findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnRefreshListener {
            when(currentTab) {
                "newest" -> viewModel?.fetchAIChatTopics(false, "NEW")
                else -> viewModel?.fetchAIChatTopics(false, "HOT")
            }
        }
        findViewById<ContentStateLayout>(R.id.flow_layout)?.setPlaceHolderClickListener(object:
            PlaceHolderClickListener {
            override fun onClick(view: View, state: Int) {
                when(currentTab) {
                    "newest" -> viewModel?.fetchAIChatTopics(false, "NEW")
                    else -> viewModel?.fetchAIChatTopics(false, "HOT")
                }
            }

        })
        // On error the refresh and load-more spinners are stopped and the state layout switches to
        // ERROR; the placeholder click listener then refetches the current tab.
        viewModel?.errorLiveData?.observe(context, Observer<Throwable> {
            _ ->
            findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
            findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
            // Because items is cleared just before the check, every error leaves the list empty
            // and the layout in ERROR.
            items.clear()
            adapter.notifyDataSetChanged()
            if (items.isEmpty()) {
                findViewById<ContentStateLayout>(R.id.flow_layout)?.setMode(ContentStateLayout.ERROR)
            }
        }.also { errorObserver = it })
        // 埋点：AppStart
        trackAppStart("page_bistroTopicList")
    }
    
    /**
     * onCreate runs during the first show, so helper has normally been set by the time the delayed
     * onActive fires.
     */
    override fun show() {
        super.show()
        findViewById<RecyclerView>(R.id.recycler_view)?.postDelayed({
            helper?.onActive()
        }, 30)
    }

    /**
     * Without removing the observers, the activity-owned LiveData would keep updating this
     * dialog's views after it closes and again on later fetches.
     */
    override fun dismiss() {
        super.dismiss()
        topicObserver?.let { viewModel?.topicOperationList?.removeObserver(it) }
        errorObserver?.let { viewModel?.errorLiveData?.removeObserver(it) }
        trackAppEnd("page_home", "page_bistroTopicList")
    }

    /**
     * Sets the global current page, restarts the timer and reports a view event from page_home; on
     * first open the tab is "newest".
     */
    fun trackAppStart(currentPage: String) {
        CurrentPageScreenParams.currentPage = currentPage
        mStartTime = System.currentTimeMillis()
        val event = ReportEvent.AppViewScreenEvent()
        event.referrer = "page_home"
        event.tab_name = currentTab
        event.title = currentPage
        event.report()
    }

    fun trackAppEnd(sourcePage: String, currentPage: String) {
        // With no tab recorded, no leave event is sent and sourcePage is left unchanged.
        if (currentTab.isEmpty()) {
            return
        }
        // time on page in seconds
        val duration = (System.currentTimeMillis() - mStartTime) / 1000.0
        val event = ReportEvent.AppPageLeaveEvent()
        event.referrer = sourcePage
        event.title = currentPage
        event.tab_name = currentTab
        event.event_duration = duration
        event.report()
        // sourcePage is updated only after the leave event is reported, so that event carries the
        // referrer passed in rather than the global value.
        CurrentPageScreenParams.sourcePage = sourcePage
    }
}
