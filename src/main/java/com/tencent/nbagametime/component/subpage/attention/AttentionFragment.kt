/*
 * Hosts the followed-teams page: a horizontal strip of followed teams led by an add cell, a row of
 * tabs, and a pager of child lists that cannot be swiped, all inside a state layout that switches
 * between progress, content, empty and error. onViewCreated wires the placeholder clicks and
 * builds the adapters, and later calls rely on those lateinit adapters being set. onResume asks
 * the presenter for data, and the presenter's callbacks fill mTeams and refresh the current child.
 * Tab-change events mark the chosen tab, move the pager to it and pass the new tab to the team
 * binder.
 */
package com.tencent.nbagametime.component.subpage.attention

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.AppBarLayout
import com.midavel.account.bean.AttentionTeamTab
import com.midavel.account.bean.UserAttentionItem
import com.midavel.base.base.BaseRvAdapter
import com.midavel.base.base.fragment.BaseFragment
import com.midavel.data_treating.protocol.PageNameGetter
import com.midavel.data_treating.protocol.PageNameSetter
import com.jalmetec.function.flowmedia.setPlayerMarginTop
import com.jalmetec.function.flowmedia.FlowMedia2
import com.jalmetec.library.utils.ListUtil
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.StateViewAppBarOffsetListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.attention.AttentionAddFocus
import com.tencent.nbagametime.bean.team.TeamDetailTab
import com.tencent.nbagametime.component.team.attention.EditFocusTeamActivity
import com.tencent.nbagametime.component.team.attention.FPresenter
import com.tencent.nbagametime.component.team.attention.FView
import com.tencent.nbagametime.events.EventTabChange
import com.tencent.nbagametime.model.event.EventTeamFocus
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.protocol.business.PlayCancelAble
import com.tencent.nbagametime.protocol.business.RefreshAble
import com.tencent.nbagametime.ui.binder.TeamMyFocusSmailBinder

import me.drakeet.multitype.Items

import org.greenrobot.eventbus.Subscribe

class AttentionFragment : BaseFragment<FView, FPresenter>(), FView ,
    PageNameSetter , PageNameGetter {
    /**
     * These are the rows of the team strip. After updateView, index 0 is an AttentionAddFocus cell
     * and every later entry comes from the presenter's items, so a size of 1 or less means no team
     * is shown.
     */
    private val mTeams by lazy {
        Items()
    }
    private lateinit var mTeamAdapter: BaseRvAdapter

    private lateinit var addFocusTeamProvider: AddFocusTeamProvider

    private lateinit var mTabAdapter: BaseRvAdapter

    var attentionFragmentAdapter: AttentionFragmentAdapter2? = null

    var mFlowMedia: FlowMedia2? = null
    private var bundle: Bundle?=null
    /**
     * getMTabs fills this once from AppConfig. The same list backs the tab adapter and the pager
     * adapter, so selected flags set on it show up in the tab row.
     */
    private var mTabs: MutableList<AttentionTeamTab>? = null
    var focusTeamViewBinder :TeamMyFocusSmailBinder? = null
    //是否关注过球队
    private var isAttentionTeamChange : Boolean = false

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_attention
    }

    override fun createPresenter() = FPresenter()

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) =
            AttentionFragment()
                .apply {
                    arguments = bundle
                }
    }

    /**
     * Copies the configured tabs on the first call and returns that same mutable list afterwards,
     * so flags changed in onTabChange persist between calls.
     */
    private fun getMTabs(): MutableList<AttentionTeamTab>? {
        kotlin.run {
            if (mTabs == null) {
                mTabs = AppConfig.getAttentionTabList().toMutableList()
            }
            return mTabs
        }
    }

    private fun buildAttentionTab() {
        // Nothing is built if the pager is missing, so the lateinit adapters stay
        // unset.
        if (requireView().findViewById<ViewPager2>(R.id.attention_viewPager)==null){
            return
        }
        // The first configured tab starts selected, and its type picks the team binder's initial
        // tab; for example, a first tab of type "news" gives TeamDetailTab.ZIXUN.des.
        val tabIndexSelected = getMTabs()?.firstOrNull()?.type
        this.getMTabs()?.firstOrNull()?.selected = true

        //首次进来时由外部传递过来的tab
        val data = arguments
        val tabName = data?.getString("tab")
        val detailTabType = attentionTabMap(tabIndexSelected)
        focusTeamViewBinder = TeamMyFocusSmailBinder(tabName,detailTabType)
        addFocusTeamProvider = AddFocusTeamProvider()
        mTeamAdapter = BaseRvAdapter(mTeams)
        // The add cell and the followed teams share one adapter, and each item type has its own
        // binder.
        mTeamAdapter.register(AttentionAddFocus::class.java,addFocusTeamProvider)
        mTeamAdapter.register(UserAttentionItem::class.java, focusTeamViewBinder!!)
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_latest_focus_header_teams)
        rv.layoutManager = LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false)
        rv.adapter =mTeamAdapter


        val list = getMTabs() ?: listOf()
        attentionFragmentAdapter = AttentionFragmentAdapter2(this, list)
        requireView().findViewById<ViewPager2>(R.id.attention_viewPager).adapter = attentionFragmentAdapter
        // With swiping off, the page changes only through onTabChange.
        requireView().findViewById<ViewPager2>(R.id.attention_viewPager).isUserInputEnabled = false
        mTabAdapter = BaseRvAdapter(getMTabs()!!)
        mTabAdapter.register(AttentionTeamTab::class.java, AttentionTabProvider())
        val layoutManager = LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false)
        val view = requireView().findViewById<RecyclerView>(R.id.tab_attention_container)
        view?.layoutManager = layoutManager
        view?.adapter = mTabAdapter

      }

    private fun currentChildFragment(): Fragment?{
        // Maps the pager's current position to the child fragment that the cache adapter holds for
        // it, and gives null while attentionFragmentAdapter is unset.
        return attentionFragmentAdapter?.getIndex(requireView().findViewById<ViewPager2>(R.id.attention_viewPager).currentItem)
    }


    /**
     * 暂停当前子页面的视频
     */
    private fun stopCurrentPlay(){
        (currentChildFragment() as? PlayCancelAble)?.cancelPlay()
    }

    /**
     * updateView calls this after new team data arrives; only a child that implements RefreshAble
     * reacts.
     */
    private fun refreshCurrentTab(){
        (currentChildFragment() as? RefreshAble)?.refresh()
    }

    /**
     * tab类型到球队详情tab描述的映射，未知类型按视频处理
     */
    private fun attentionTabMap(tabTag: String?): String {
        return when(tabTag){
             "videos" -> TeamDetailTab.VIDEO.des
             "news" -> TeamDetailTab.ZIXUN.des
             "game" -> TeamDetailTab.MATCH.des
             else -> TeamDetailTab.VIDEO.des
        }
    }

    /**
     * Uses the same mode mapping as updateView: ERROR when mTeams holds no team beside the add
     * cell, otherwise CONTENT.
     */
    override fun onDataSame() {
        if (mTeams.size <= 1){
            requireView().findViewById<ContentStateLayout>(R.id.flow_layout).setMode(ContentStateLayout.ERROR)
        }else{
            requireView().findViewById<ContentStateLayout>(R.id.flow_layout).setMode(ContentStateLayout.CONTENT)
        }
    }

    override fun onResume() {
        super.onResume()
        mFlowMedia?.apply {
            val flowLayout = requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
            setPlayerMarginTop(flowLayout)
        }
        // After the player's top is aligned to the state layout, the media view's app-bar listener
        // is turned off while this page is resumed.
        mFlowMedia?.enableAppbarListener(false)

        kotlin.run {
            // Logged-out users get EMPTY. Its placeholder click goes through login to the edit
            // screen.
            if (!LoginManager.isUserLogin()){
                showEmpty()
                return
            }
            if (mTeams.isEmpty()){
                // updateView always re-adds the add cell, so mTeams stays non-empty once it has
                // run, and later resumes take the sendRequest(true) path.
                presenter.sendRequest()
            }else{
                presenter.sendRequest(true)
            }
        }
    }

    @Subscribe
    fun onTabChange(evt: EventTabChange?) {
         evt?.run {
            // The first loop sets the selected flag only on tabs whose name equals the event's,
            // and the second counts the position of the first such tab. With tabs 视频 and 资讯 and an
            // event for 资讯, tabIndex is 1. If no name matches, tabIndex ends equal to the tab
            // count and no tab stays selected.
            var tabIndex = 0
            for (tab in this@AttentionFragment.getMTabs()!!) {
                tab!!.selected = tab.name == attentionTeamTab.name
            }
            for (tab in this@AttentionFragment.getMTabs()!!) {
                if( tab.name == attentionTeamTab.name ){
                    break
                }
                tabIndex++
            }

            mTabAdapter.notifyDataSetChanged()

            if (this@AttentionFragment.getMTabs() != null){
                requireView().findViewById<ViewPager2>(R.id.attention_viewPager).setCurrentItem(tabIndex)


                //切换到非视频tab时
                if (attentionTeamTab.name != "视频"){
                    mFlowMedia?.stopMedia()
                }
                // Here the binder receives the tab's name, with 资讯 when the name is null, whereas
                // buildAttentionTab gave it a mapped description.
                focusTeamViewBinder?.updateTabType(attentionTeamTab.name?:"资讯")
            }

        }
    }

    override fun onUserLogin() {
        // A login reloads the list through the same no-argument request as a first load.
        presenter.sendRequest()
    }

    /**
     * 记录用户是否新关注过球队
     */
    @Subscribe
    fun onUserPerformFocusEvent(evt: EventTeamFocus) {
        Log.i("isAttentionTeamChange","isAttentionTeamChange")
        isAttentionTeamChange = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bundle = savedInstanceState

        // The cast is non-nullable, so the hosting activity must contain a flow_media view of type
        // FlowMedia2 or this line throws.
        mFlowMedia = (mActivity as Activity).findViewById<View>(R.id.flow_media) as FlowMedia2
        mFlowMedia?.setRelatedAppBar(requireView().findViewById(R.id.app_bar))

        requireView().findViewById<ContentStateLayout>(R.id.flow_layout)
            .setPlaceHolderClickListener { placeholder, type ->
                when (type) {
                    // The error state retries the request, and the empty state leads through
                    // login to the edit screen.
                    ContentStateLayout.ERROR -> {
                        presenter.sendRequest()
                    }
                    ContentStateLayout.EMPTY -> {
                        if (LoginManager.checkAndLogin(mActivity, "关注")) {
                            //跳转到编辑页面
                            EditFocusTeamActivity.start(context)
                        }
                    }
                }
            }

        //对悬浮类型视图进行支持
        requireView().findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(
            StateViewAppBarOffsetListener()
        )
        // The adapters are built last, after the placeholder and app-bar listeners are attached,
        // and updateView and onTabChange depend on them.
        buildAttentionTab()

    }

    override fun showEmpty() {
        requireView().findViewById<ContentStateLayout>(R.id.flow_layout).setMode(ContentStateLayout.EMPTY)
        // The empty and error states also pause video in the current child, while showProgress
        // leaves playback running.
        stopCurrentPlay()
    }

    override fun showError() {
        requireView().findViewById<ContentStateLayout>(R.id.flow_layout).setMode(ContentStateLayout.ERROR)
        stopCurrentPlay()
    }

    override fun showProgress() {
        requireView().findViewById<ContentStateLayout>(R.id.flow_layout).setMode(ContentStateLayout.PROGRESS)
    }

    override fun updateView(items: Items?) {
        // Null results, or results that arrive while the fragment is hidden, are dropped and leave
        // mTeams and the layout unchanged.
        if (mIsFragmentVisible&&items !=null) {
            mTeams.clear()
            // The add cell always comes first, so an empty result still leaves one row, which
            // onDataSame treats as no teams.
            mTeams.add(AttentionAddFocus())

            if (ListUtil.isEmpty(items)){
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout).setMode(ContentStateLayout.ERROR)
            }else{
                requireView().findViewById<ContentStateLayout>(R.id.flow_layout).setMode(ContentStateLayout.CONTENT)
                mTeamAdapter.notifyDataSetChanged()
                mTabAdapter.notifyDataSetChanged()
            }

            // Items are appended even when the layout was set to ERROR.
            mTeams.addAll(items)
            addFocusTeamProvider.setFocusTeamList(items)
            mTeamAdapter.notifyDataSetChanged()
            // Playback in the current child stops before that child is refreshed.
            stopCurrentPlay()
            refreshCurrentTab()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
