/*
 * Hosts an attention screen made of three parts: a horizontal row of focused teams headed by an
 * add entry, a horizontal tab row, and child pages switched by a FragmentNavigator. onViewCreated
 * builds all three from the server-configured tabs and selects the first tab. Focused teams load
 * through FPresenter, and the FView callbacks switch the FlowLayout between loading, content,
 * error and hidden-loading modes. EventBus events either change the selected tab or replace the
 * team list. mTeams and attentionTabs are the lists the two adapters render, so they must be
 * changed in place and followed by a notify call.
 */
package com.tencent.nbagametime.ui.attention

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.jalmetec.function.flowmedia.FlowMedia2
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.widget.flowlayout.FlowLayout
import com.jalmetec.library.widget.fragmentnavigator.FragmentNavigator
import com.tencent.nbagametime.R
import com.tencent.nbagametime.base.BaseFragment
import com.tencent.nbagametime.global.ServerConfig
import com.tencent.nbagametime.manager.login.LoginManager
import com.tencent.nbagametime.model.FocusTeamRes
import com.tencent.nbagametime.model.HomeSelectedBean
import com.tencent.nbagametime.model.event.EventTeamFocusChange
import com.tencent.nbagametime.ui.adapter.AttentionTabAdapter
import com.tencent.nbagametime.ui.adapter.FocusTeamAdapter
import com.tencent.nbagametime.ui.adapter.provider.FocusTeamViewProvider
import com.tencent.nbagametime.ui.attention.adapter.AttentionFragmentAdapter
import com.tencent.nbagametime.ui.attention.event.EventTabChange
import com.tencent.nbagametime.ui.attention.model.AttentionAddFocus
import com.tencent.nbagametime.ui.attention.provider.AddFocusTeamProvider
import com.tencent.nbagametime.ui.attention.provider.AttentionTabProvider
import com.tencent.nbagametime.ui.attention.vm.AttentionAppBarScrollVModel
import com.tencent.nbagametime.ui.match.myteam.AttentionMatchFragment
import com.tencent.nbagametime.ui.more.me.myfocus.FPresenter
import com.tencent.nbagametime.ui.more.me.myfocus.FView
import com.tencent.nbagametime.ui.more.me.myfocus.edit.EditFocusTeamActivity
import com.tencent.nbagametime.utils.ThemeUtils
import me.drakeet.multitype.Items
import org.greenrobot.eventbus.Subscribe

class AttentionFragment : BaseFragment<FView, FPresenter>(), FView {
    private var navigator: FragmentNavigator? = null
    private var attentionTabs: MutableList<HomeSelectedBean.Attention>? = null
    private lateinit var teamAdapter: FocusTeamAdapter
    private lateinit var tabAdapter: AttentionTabAdapter
    private lateinit var addFocusTeamProvider: AddFocusTeamProvider

    private var flowMedia: FlowMedia2? = null
    private var focusTeamViewProvider: FocusTeamViewProvider? = null

    /**
     * Always starts with one AttentionAddFocus entry after showTeams runs, so a size of 1 means no
     * focused teams.
     */
    val mTeams: Items by lazy { Items() }

    private var currentTab = ""

    override fun createPresenter(): FPresenter = FPresenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = mActivity as Activity
        // The media view is looked up in the host activity, not in this fragment's view, and is
        // offset 88dp from the top and linked to this fragment's app bar.
        flowMedia = activity.findViewById<View>(R.id.flow_media) as FlowMedia2
        if (flowMedia != null) {
            flowMedia!!.setRelatedAppBar(requireView().findViewById<AppBarLayout>(R.id.app_bar))
            flowMedia!!.setMargin(0, DensityUtil.dp2px(88), 0, 0)
        }
        val flowLayout = requireView().findViewById<FlowLayout>(R.id.flow_layout)
        ThemeUtils.setFlowLayoutEmptyLayout(flowLayout, R.layout.layout_match_no_focused_team_cny, R.layout.layout_match_no_focused_team)
        val mAttentionFragmentClickListener = object : FlowLayout.OnPlaceHolderClickListener {
            // MODE_HIDE_LOADING opens team editing only for a logged-in user with no focused teams;
            // a tap on the error placeholder reloads the focused teams.
            override fun onPlaceHolderClick(view: View, mode: Int) {
                when (mode) {
                    FlowLayout.MODE_HIDE_LOADING -> if (LoginManager.getInstance(context).requireLogin(context)) {
                        // Size 0 (not loaded) or 1 (only the add entry) counts as having no
                        // focused teams.
                        if (mTeams.size <= 1) {
                            EditFocusTeamActivity.start(context, null)
                        }
                    }
                    FlowLayout.MODE_ERROR -> (presenter as FPresenter).loadFocusedTeams()
                }
            }
        }
        flowLayout.setPlaceHolderClickListener(mAttentionFragmentClickListener)

        val mAppBarLayout = requireView().findViewById<AppBarLayout>(R.id.app_bar)
        // Every offset change is posted to a shared singleton LiveData; postValue delivers on the
        // main thread, and rapid offsets posted before delivery collapse into the latest one.
        mAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val liveData = AttentionAppBarScrollVModel.getInstance().changeLiveData
            liveData.postValue(AttentionAppBarScrollVModel.AttentionAppBarChangeBean(appBarLayout, verticalOffset))
        })

        val teams = ServerConfig.getAttentionTabs()

        teamAdapter = FocusTeamAdapter(mTeams)
        addFocusTeamProvider = AddFocusTeamProvider(context!!)
        teamAdapter.register(AttentionAddFocus::class.java, addFocusTeamProvider)
        //默认选中第一个
        val tab = if (ListUtil.isEmpty(teams)) "" else teams!![0].type
        val tabPos = arguments?.getString("tab")
        // The tab argument falls back to an empty string, and the source type comes from the first
        // tab's type: for example "game" gives 3, while an empty tab list gives "" and so 1.
        focusTeamViewProvider = FocusTeamViewProvider(tabPos ?: "", typeToIndex(tab))
        teamAdapter.register(FocusTeamRes.FocusTeam::class.java, focusTeamViewProvider!!)

        val manager1 = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        val rvTeams = requireView().findViewById<RecyclerView>(R.id.rv_latest_focus_header_teams)
        rvTeams.layoutManager = manager1
        rvTeams.adapter = teamAdapter

        if (!ListUtil.isEmpty(teams)) {
            // Marking the first tab before copying matters less than it looks, since toMutableList
            // copies references and both lists share the same Attention objects.
            teams!![0].isSelected = true
        }
        attentionTabs = teams!!.toMutableList()

        val adapter = AttentionFragmentAdapter(teams)
        // The container id comes from the library's resources, not this app's.
        navigator = FragmentNavigator(childFragmentManager, adapter, com.jalmetec.library.R.id.container)
        if (ListUtil.isEmpty(teams)) {
            flowLayout.setMode(FlowLayout.MODE_ERROR)
        }

        navigator?.apply {
            setDefaultPosition(0) // 设置默认页面
            restoreState(savedInstanceState) // 恢复 页面 状态
            navigateTo(0) // 默认显示 第一页
        }

        // The tab adapter renders attentionTabs, so onTabChange's isSelected updates show up after
        // notifyDataSetChanged.
        tabAdapter = AttentionTabAdapter(attentionTabs!!)
        tabAdapter.register(
            HomeSelectedBean.Attention::class.java,
            AttentionTabProvider(context!!)
        )
        val manager2 = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        val rvTab: RecyclerView? = requireView().findViewById(R.id.tab_attention_container)
        if (null != rvTab) {
            rvTab.layoutManager = manager2
            rvTab.adapter = tabAdapter
        }
    }


    /**
     * Starts loading focused teams; this fragment, as the FView, shows the outcome through
     * showLoading, showTeams, showError and hideLoading.
     */
    override fun lazyLoadData() {
        (presenter as FPresenter).loadFocusedTeams()
    }

    override fun refreshOnVisible() {
        super.refreshOnVisible()
        val loginManager = LoginManager.getInstance(mActivity)
        // A logged-out user gets no reload, and the loading indicator is cleared so it does not
        // stay on screen.
        if (!loginManager.isNbaLogin) {
            hideLoading()
            return
        }
        // When data has not been loaded, a reload happens only while the placeholder is showing;
        // loaded data is always reloaded.
        if (!isDataLoaded()) {
            val mFlowLayout = requireView().findViewById<FlowLayout>(R.id.flow_layout)
            if (!mFlowLayout.isPlaceholderShown()) {
                return
            }
        }
        setDataLoaded(false)
        (presenter as FPresenter).loadFocusedTeams()
    }

    override fun hideLoading() {
        requireView().findViewById<FlowLayout>(R.id.flow_layout).setMode(FlowLayout.MODE_HIDE_LOADING)
    }

    override fun showError() {
        requireView().findViewById<FlowLayout>(R.id.flow_layout).setMode(FlowLayout.MODE_ERROR)
    }

    override fun showTeams(items: Items?) {
        // The add entry is reinserted at position 0 on every call, so 3 returned teams give 4
        // rows.
        mTeams.clear()
        mTeams.add(AttentionAddFocus())
        // An empty result shows MODE_ERROR, the same state showError uses; otherwise MODE_CONTENT
        // shows the team list.
        if (ListUtil.isEmpty(items)) {
            requireView().findViewById<FlowLayout>(R.id.flow_layout).setMode(FlowLayout.MODE_ERROR)
        } else {
            requireView().findViewById<FlowLayout>(R.id.flow_layout).setMode(FlowLayout.MODE_CONTENT, true)
        }
        mTeams.addAll(items!!)
        // The add-focus provider receives the same list without the add entry.
        addFocusTeamProvider.setItems(items)
        teamAdapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        requireView().findViewById<FlowLayout>(R.id.flow_layout).setMode(FlowLayout.MODE_LOADING)
    }

    protected override fun getLayoutId(): Int {
        return R.layout.fragment_attention
    }

    // Maps the type of the first attention tab to the source type of the team items
    private fun typeToIndex(type: String?): Int {
        // The values match the source types set in onTabChange: videos 1, news 2, game 3, anything
        // else 1.
        when (type) {
            "news" -> return 2
            "game" -> return 3
            "videos" -> return 1
        }
        return 1
    }

    @Subscribe
    fun onTabChange(tabChange: EventTabChange?) {
        tabChange ?: return
        // Tabs are matched by desc, not by identity, so exactly those with an equal desc become
        // selected.
        for (tab in attentionTabs!!) {
            tab.isSelected = tab.desc == tabChange.attentionTab.desc
        }
        var index = 0
        // The index is the first tab whose desc matches; for tabs [A, B, C] and an event for B it
        // is 1, and with no match it equals the list size.
        for (attention in attentionTabs!!) {
            if (attention.desc == tabChange.attentionTab.desc) {
                break
            }
            index++
        }
        tabAdapter.notifyDataSetChanged()
        if ("赛程" != tabChange.attentionTab.desc) {
            // This runs before navigation, so getCurrentFragment still returns the page being
            // left.
            val fragment = navigator?.getCurrentFragment()
            if (fragment is AttentionMatchFragment) {
                fragment.getDates()
            }
        }

        if (attentionTabs != null) {
            try {
                // If navigateTo throws, switchTo is tried with the same index.
                navigator?.navigateTo(index)
            } catch (exception: Exception) {
                navigator?.switchTo(index, false, true)
            }
            // Media keeps playing only when the "视频" tab is chosen.
            if ("视频" != tabChange.attentionTab.desc) {
                if (flowMedia != null) {
                    flowMedia!!.stopMedia()
                }
            }
            currentTab = tabChange.attentionTab.desc
            // "资讯" and any unknown desc both map to source type 2, unlike typeToIndex, whose
            // default is 1.
            when (currentTab) {
                "视频" -> focusTeamViewProvider?.updateSourceType(1)
                "赛程" -> focusTeamViewProvider?.updateSourceType(3)
                "资讯" -> focusTeamViewProvider?.updateSourceType(2)
                else -> focusTeamViewProvider?.updateSourceType(2)
            }
        }
    }

    @Subscribe
    fun onFocusedTeamChange(changeEvent: EventTeamFocusChange?) {
        changeEvent ?: return
        // Reuses showTeams, so the add entry and the empty-list error mode apply here too.
        showTeams(changeEvent.focusedTeams)
    }

    companion object {
        @JvmStatic
        fun newInstance(type: String): AttentionFragment {
            // The type is not stored in arguments, so onViewCreated reads a null "tab" argument
            // and uses an empty string.
            return AttentionFragment()
        }
    }
}
