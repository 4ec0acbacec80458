/*
 * Shows a home tab as a refreshable list: it reads a menu tab from its arguments, asks
 * HomeChoiceModel to load data for that tab's menuTagId, and fills a MultiTypeAdapter from the
 * model's LiveData. onCreate builds the model, and onViewCreated then wires the views, listeners
 * and observers in that order. A ContentStateLayout switches between progress, content, empty and
 * error states around each load. Resume and pause hooks start and stop list playback through
 * RecyclerListPlayHelper, register for push handling and pair app-start and app-end tracking under
 * one key.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.apiservice.bean.home.HomeCommonMenu
import com.midavel.base.baseui.RecyclerListPlayHelper
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.protocol.bindListener
import com.midavel.base.utils.dp
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.subpage.mixed.ui.NBAOnMultiListener
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.HomeChoiceModel
import com.tencent.nbagametime.datatreating.ExposureChecker
import com.tencent.nbagametime.nba.manager.dialog.DialogOrderManager
import com.tencent.nbagametime.protocol.push.SnackBarControl
import com.tencent.nbagametime.protocol.push.WebSocketPushEventConsumer
import com.tencent.nbagametime.ui.binder.CommonFooterBinder
import com.tencent.nbagametime.utils.BorderClass
import com.tencent.nbagametime.utils.StatusBarUtils
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class HomeV2Fragment : LazyLoadBaseFragment(), ExposureChecker, WebSocketPushEventConsumer {
    private var viewModel: HomeChoiceModel? = null
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: RefreshLayout? = null
    private var flowLayout: ContentStateLayout? = null
    private var tab: HomeCommonMenu? = null
    /**
     * Set only by onFragmentResume and onFragmentPause; canDealPush reads the inherited
     * mIsFragmentVisible instead.
     */
    private var isFragmentVisible = false
    private var helper: RecyclerListPlayHelper? = null

    override var snackBarDisposable: SnackBarControl? = null

    private var adapter: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * The same Items instance becomes the adapter's list in initView, so clearing or adding here
     * shows up after a notify call.
     */
    private val items = Items()
    /**
     * A single footer instance, appended as the last row after every successful load.
     */
    private val footer: BorderClass.CommonFooter = BorderClass.CommonFooter()

    /**
     * Cleared on pull-to-refresh and on pause, so items can be reported as exposed again
     * afterwards.
     */
    override val exposureTags: HashSet<String> = HashSet()

    companion object {
        @JvmStatic
        fun instance(): HomeV2Fragment {
            return HomeV2Fragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast leaves tab null when the argument is missing or of another type; later
        // calls then fall back to an empty tag id and a "choice_null" tracking key.
        tab = arguments?.getSerializable("HOME_NBA_TAB_DATA") as? HomeCommonMenu
        // Scoped to this fragment, so the model and its LiveData outlive view recreation while the
        // fragment lives.
        viewModel = ViewModelProvider(this)[HomeChoiceModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        setListener()
        bindView()
    }

    private fun initView(view: View) {
        requireView().findViewById<ImageView>(R.id.iv_top_bg).let {
            val layoutParams = it.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The height is 46 + 60 + 46 = 152 dp, converted to pixels, plus the current status
            // bar height.
            layoutParams.height = 46.dp + 60.dp + 46.dp + StatusBarUtils.currentStatusBarHeight(requireContext())
            requireView().findViewById<ImageView>(R.id.iv_top_bg).layoutParams = layoutParams
        }
        flowLayout = view.findViewById(com.midavel.live800lib.R.id.flow_layout)
        refreshLayout = view.findViewById(com.study.flutter_module.R.id.refreshLayout)
        recyclerView = view.findViewById(com.midavel.base.R.id.swipe_target)
        recyclerView?.run {
            // The helper is built only when swipe_target was found, since run is skipped on a null
            // recyclerView.
            helper = RecyclerListPlayHelper(recyclerView!!)
        }
        refreshLayout?.setEnableRefresh(true)
        refreshLayout?.setEnableLoadMore(true)
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // The footer binder must be registered before the footer row is added, or the adapter has
        // no binder for that class.
        adapter.register(BorderClass.CommonFooter::class.java, CommonFooterBinder("我是有底线的~", 12f))
        adapter.items = items
        adapter.notifyDataSetChanged()
        adapter.bindListener(onItemEventListener)
    }

    private fun setListener() {
        flowLayout?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
            override fun onClick(view: View, state: Int) {
                // Retrying from a placeholder shows the progress state before the new request.
                flowLayout?.setMode(ContentStateLayout.PROGRESS)
                viewModel?.fetchDataForHome(tab?.menuTagId ?: "")
            }
        })

        refreshLayout?.setOnRefreshListener {
        }

        refreshLayout?.setOnMultiListener(object : NBAOnMultiListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Exposure tags are reset before refetching so refreshed rows can be reported
                // again.
                clearExposureTags()
                viewModel?.fetchDataForHome(tab?.menuTagId ?: "")
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                ToastUtils.showLongCustomToast("onLoadMore")
            }

            override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
            }
        })
    }

    private fun bindView() {
        // On every emission the refresh spinner is stopped first, so a pull-to-refresh ends
        // whether the data is null or not.
        viewModel?.operationBean?.observe(viewLifecycleOwner) { data ->
            refreshLayout?.finishRefresh()
            flowLayout?.setMode(ContentStateLayout.CONTENT)
            if (data == null) {
                // A null payload shows the empty state and leaves the previous items untouched.
                flowLayout?.setMode(ContentStateLayout.EMPTY)
                return@observe
            }
            flowLayout?.setMode(ContentStateLayout.CONTENT)
            items.clear()

            for (itemBean in data) {
            }

            // Because the footer is always added, items is never empty after any non-null
            // emission.
            items.add(footer)
            adapter.notifyDataSetChanged()
            // Playback restarts after 100 ms, giving the list time to lay out the new rows first.
            recyclerView?.postDelayed({
                helper?.onActive()
            }, 100)
        }

        viewModel?.errorLiveData?.observe(viewLifecycleOwner) {
            refreshLayout?.finishRefresh()
            // Items is empty only before the first non-null emission, so a later error keeps the
            // old list on screen and only ends the refresh.
            if (items.isEmpty()) {
                flowLayout?.setMode(ContentStateLayout.ERROR)
            }
        }
    }

    override fun onFragmentFirstVisible() {
        // Runs the first load with the progress state, using an empty tag id when no tab was
        // passed.
        flowLayout?.setMode(ContentStateLayout.PROGRESS)
        viewModel?.fetchDataForHome(tab?.menuTagId ?: "")
    }

    override fun onFragmentResume() {
        isFragmentVisible = true
        setPushPage()
        // Push handling is delayed by two seconds and posted on the root view, so it is skipped if
        // that view is null.
        mRootView?.postDelayed({
            checkOrDealPush();
        }, 2000L)
        DialogOrderManager.triggerDialogDelay(mActivity)
        recyclerView?.postDelayed({
            helper?.onActive()
        }, 10)
        // The key embeds the tab name; onFragmentPause ends tracking under the same key.
        trackAppStart("choice_${tab?.name}")
    }

    override fun onFragmentPause() {
        isFragmentVisible = false
        unSetPushPage()
        helper?.inActive()
        trackAppEnd("choice_${tab?.name}")
        // Clearing on pause means rows are counted as exposed again on the next resume.
        clearExposureTags()
    }

    override fun isSupportTrack(): Boolean {
        return false
    }

    private var onItemEventListener: OnItemEventListener = object : OnItemEventListener {

    }

    override fun currentContext(): Context? {
        return mActivity
    }

    override fun snackRootView(): View? {
        // Returns null when the root view or the snack_bar_root child is absent.
        return mRootView?.findViewById<View>(R.id.snack_bar_root)
    }

    override fun canDealPush(): Boolean {
        return mIsFragmentVisible
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_premium_list
    }


}
