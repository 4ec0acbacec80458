/*
 * Shows a row of news tabs above a ViewPager2, with the tab list supplied by a NewsViewModel.
 * onCreate builds the adapter over the shared mTabs list and observes the view model's load state
 * and data. Each non-empty result is copied into mTabs by updateTabs, which refreshes the
 * indicator and adapter and then posts toSelected to pick a tab. The indicator callbacks set up in
 * onViewCreated read mTabs by index, so mTabs must be refilled before the notify calls. A tab
 * requested by EventBus before any tabs exist is kept in beSelectedPageType until toSelected uses
 * it.
 */
package com.tencent.nbagametime.component.subpage.news

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import butterknife.BindView
import com.midavel.base.base.fragment.VMBaseFragment
import com.midavel.base.interfaces.ActiveAble
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.protocol.PageNameGetter
import com.jalmetec.function.flowmedia.FlowMedia2
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.widget.flowlayout.ContentStateLayout
import com.jalmetec.library.widget.flowlayout.PlaceHolderClickListener
import com.tencent.nbagametime.R
import com.tencent.nbagametime.events.EventLatestSubPageTabChange
import com.tencent.nbagametime.events.EventNoScroll
import com.tencent.nbagametime.events.EventVideoCoverPop
import com.tencent.nbagametime.extension.setCurrentActive
import com.tencent.nbagametime.nba.utils.TabBean
import com.tencent.nbagametime.ui.helper.MagicIndicatorHelper
import com.tencent.nbagametime.ui.helper.ViewPager2IndicatorHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页资讯
 */
class VMLatestFragment : VMBaseFragment(), PageNameGetter, ActiveAble {

    companion object {
        var sTAB: String = ""
        fun newInstance(): VMLatestFragment {
            return VMLatestFragment()
        }
    }

    @JvmField
    @BindView
    var mFlowLayout: ContentStateLayout? = null

    @JvmField
    @BindView
    var mTabLayout: MagicIndicator? = null

    @JvmField
    @BindView
    var mViewPager: ViewPager2? = null

    var mArrow: ImageView? = null

    var mFlowMedia: FlowMedia2? = null

    private var mAdapter: LatestFragmentAdapter? = null
    /**
     * The adapter receives this same list instance in onCreate, so it is cleared and refilled in
     * place; assigning a new list would leave the adapter reading the old one.
     */
    private var mTabs = mutableListOf<TabBean>()

    var viewModel: NewsViewModel? = null
    private var viewPager2IndicatorHelper: ViewPager2IndicatorHelper? = null

    /**
     * Holds a pageType requested before tabs were loaded; an empty value means no request is
     * pending, and toSelected clears it once matched.
     */
    var beSelectedPageType = ""

    /**
     * Empty results are ignored so the current tabs stay. Results that arrive while the fragment
     * is not visible are dropped, and mTabs is left unchanged.
     */
    private fun updateTabs(list: List<TabBean>) {
        if (list.isEmpty()) {
            return
        }
        if (!mIsFragmentVisible) {
            return
        }
        mFlowLayout?.setMode(ContentStateLayout.CONTENT)
        mTabs.clear()
        mTabs.addAll(list)
        mTabLayout?.navigator?.notifyDataSetChanged()
        mAdapter?.notifyDataSetChanged()

        // Posting with zero delay runs the selection on a later main-loop pass, after the notify
        // calls above have been queued.
        mTabLayout?.postDelayed({
            toSelected(list)
        }, 0L)
    }

    /**
     * Stays null until setCurrentActive is called.
     */
    private var isCurrentActive: Boolean? = null
    override fun isCurrentActive() = isCurrentActive
    override fun setCurrentActive(active: Boolean?) { isCurrentActive = active }
    override fun onActive() {
        mViewPager?.setCurrentActive(true)
    }

    override fun inActive() {
        mViewPager?.setCurrentActive(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAdapter = LatestFragmentAdapter(this, mTabs)
        // The factory always builds a plain NewsViewModel; ViewModelProvider keeps it in this
        // fragment's store, so later get calls return the stored instance.
        viewModel = ViewModelProvider(this, object:ViewModelProvider.NewInstanceFactory(){
            override fun <A : ViewModel> create(modelClass: Class<A>): A {
                return NewsViewModel() as A
            }

        }).get(NewsViewModel::class.java)
        // The load state sets the content, loading or error mode of mFlowLayout, while data feeds
        // updateTabs.
        viewModel?.loadState?.observe(this, Observer {
            mFlowLayout?.setMode(it)
        })
        viewModel?.data?.observe(this, Observer {
            updateTabs(it)
        })
    }

    /**
     * A true flag always reloads. Otherwise a reload happens only when no tabs have arrived yet.
     */
    override fun onResume(resume: Boolean) {
        super.onResume(resume)
        if (resume) {
            viewModel?.load()
        } else if (mTabs.isEmpty()) {
            viewModel?.load()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looks the view up in the host activity, and the cast throws if that id is missing or is
        // not a FlowMedia2.
        mFlowMedia = (mActivity as Activity).findViewById<View>(R.id.flow_layout) as FlowMedia2
        mViewPager?.adapter = mAdapter
        // Tapping the placeholder shown for a non-content state starts a new load.
        mFlowLayout?.setPlaceHolderClickListener(object : PlaceHolderClickListener {
            override fun onClick(view: View, mode: Int) {
                viewModel?.load()
            }

        })
        mViewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                val it = mTabs[position]
            }
        })
        // The non-null assertions require the activity and the bound views to exist by this point
        // in the lifecycle.
        viewPager2IndicatorHelper = ViewPager2IndicatorHelper(mActivity!!, mTabLayout!!, mViewPager!!,
                object : ViewPager2IndicatorHelper.TabInfoProvider {
                    override fun getCount(): Int = mTabs.size

                    override fun getIndicator(context: Context): IPagerIndicator = MagicIndicatorHelper.simpleIndicatorLine(context, 10)

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        val tmpTitleBuilder = MagicIndicatorHelper.simpleIndicatorTitle(context, DensityUtil.dp2px(context, 80))
                        val name = mTabs[index].name
                        tmpTitleBuilder.text = name
                        tmpTitleBuilder.setOnClickListener {
                            // The click is reported with the current page name and the tab name
                            // before the page is switched.
                            DataTreatingManager.reportClickEvent(tmpTitleBuilder, getCurrentPageName(), name)
                            viewPager2IndicatorHelper!!.setCurrentItem(index)
                        }
                        return tmpTitleBuilder.build()
                    }

                })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventNoScroll(evt: EventNoScroll) {
        // Swipe paging is toggled only while this fragment is visible; events arriving while it is
        // hidden leave the pager as it was.
        if (mIsFragmentVisible) {
            mViewPager?.isUserInputEnabled = !evt.noScroll
        }
    }

    //--------------视频播放时展开列表相关------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPopShown(evt: EventVideoCoverPop) {
        // The arrow turns to -180 degrees while the pop is shown and back to 0 otherwise, over 350
        // ms.
        if (evt.isShownPop) {
            mArrow?.animate()?.rotation(-180f)?.setDuration(350L)
        } else {
            mArrow?.animate()?.rotation(0f)?.setDuration(350L)
        }
    }

    override fun generateLayoutRes(): Int {
        return R.layout.fragment_latest
    }

    override fun onFirstResume() {
        super.onFirstResume()
    }

    /**
     * With no threadMode given, EventBus delivers this on the posting thread. If tabs are empty, a
     * pageType of "x" is saved and indexOfFirst gives -1, so nothing switches until toSelected
     * runs. With tabs loaded and "x" at index 2, page 2 is selected directly.
     */
    @Subscribe
    fun onLatestSubPageChange(change: EventLatestSubPageTabChange?) {
        change ?: return
        if (mTabs.isEmpty()) {
            beSelectedPageType = change.pageType
        }
        val i = mTabs.indexOfFirst {
            it.pageType == change.pageType
        }
        if (i != -1) {
            viewPager2IndicatorHelper!!.setCurrentItem(i)
        }
    }

    override fun onResume() {
        super.onResume()
        // The pager link is renewed on every resume. Data loads on the first resume, or later only
        // when mTabs is still empty.
        mFlowMedia?.setRelatedViewPager(mViewPager)
        if (mIsFirstResume) {
            viewModel?.load()
        } else {
            if (mTabs.isEmpty()) {
                viewModel?.load()
            }
        }
    }


    /**
     * A pending pageType takes priority and is cleared once used; otherwise the tab whose name
     * equals the fixed title literal is chosen. For example, with list [A, B, C] and a pending
     * type matching C, index 2 is selected. If neither tab is found, the current page stays.
     */
    fun toSelected(list: List<TabBean>) {
        val pendingTab = list.find { it.pageType == beSelectedPageType }
        val headlineTab = list.find { it.name == "头条" }
        pendingTab?.run {
            val indexOf = list.indexOf(this)
            viewPager2IndicatorHelper?.setCurrentItem(indexOf)
            beSelectedPageType = ""
        } ?: headlineTab?.run {
            val indexOf = list.indexOf(this)
            viewPager2IndicatorHelper?.setCurrentItem(indexOf)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
