/*
 * Hosts a horizontal ViewPager2 whose pages come from a MutablePageFragmentProvider obtained from
 * the host activity. onAttach rejects activities that do not implement
 * MutablePageFragmentProviderControl; onViewCreated then fetches the provider before building the
 * adapter, so initView relies on getPageType having run first. Swiping is switched on or off on
 * each page selection and on EventNotViewPagerHandleScroll events received while visible. State
 * changes are passed on to the current page fragment when it implements DysPageStateChange.
 */
package com.midavel.video_player_ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.midavel.base.base.fragment.AbsFragment
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.event.EventNotViewPagerHandleScroll
import com.midavel.video_player_ui.protocol.DysPageStateChange
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 类描述：多页面
 *
 */
class MutablePageFragment : AbsFragment(), DysPageStateChange {

    private var pagerPlayerAdapter: DYSFragmentAdapter ?= null
    /**
     * Assigned by getPageType before initView reads it; reading it before any assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dysPagerProvider: MutablePageFragmentProvider

    var mViewPager : ViewPager2 ?= null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (mActivity !is MutablePageFragmentProviderControl){
            throw Exception("${MutablePageFragment::class.simpleName} 的 activity 积累必须实现 DYSFragmentPageProviderControl")
        }
    }

    override fun isSupportTrack(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
    }

    fun currentPagerPosition(): Int{
        // -1 until initView has stored the pager.
        return mViewPager?.currentItem ?: -1
    }

    fun changePagerPosition(position: Int, isSmoothValue: Boolean){
        mViewPager?.setCurrentItem(position,isSmoothValue)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getPageType()
        initView()
    }

    fun initView() {
        pagerPlayerAdapter = DYSFragmentAdapter(this,dysPagerProvider)
        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = pagerPlayerAdapter
        // Keeps one page on each side of the current one created and laid out.
        requireView().findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = 1
        requireView().findViewById<ViewPager2>(R.id.viewPager).orientation = ViewPager2.ORIENTATION_HORIZONTAL
        requireView().findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(listener)
        mViewPager = requireView().findViewById(R.id.viewPager)
    }

    private var listener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Uses the cached fragment for the selected position; if none is cached or its
            // reference was cleared, the previous swipe setting stays.
            pagerPlayerAdapter?.getIndex(position)?.let {
                mViewPager?.isUserInputEnabled = dysPagerProvider.getUserHandleAble(it)
            }
        }
    }


    override fun generateLayoutRes(): Int {
        return R.layout.fragment_mutable_group
    }

    fun getPageType() {
        if (mActivity is MutablePageFragmentProviderControl){
            dysPagerProvider = (mActivity as MutablePageFragmentProviderControl).getPageFragmentProvider()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventNoScroll(evt: EventNotViewPagerHandleScroll) {
        // Events are ignored while the fragment is not visible; evt.scroll true enables swiping
        // and false disables it.
        if (this.mIsFragmentVisible) {
            this.mViewPager?.setUserInputEnabled(evt.scroll)
        }
    }

    override fun currentPage(): Any? {
        val adapter = pagerPlayerAdapter
        val vp = mViewPager
        val count = adapter?.itemCount ?: 0
        // Null when there is no adapter, no pager or no pages; otherwise the cached fragment at
        // the current item, which may itself be null.
        return if (adapter != null && vp != null && count > 0){
            adapter.getIndex(vp.currentItem)
        } else {
            null
        }
    }

    /**
     * Does nothing unless the current page implements DysPageStateChange.
     */
    override fun onStateChange() {
        ((currentPage() as? DysPageStateChange)?.onStateChange())
    }

    companion object {
        const val PageType = "PageType"

        @JvmStatic
        fun newInstance() = MutablePageFragment().apply {
            arguments = Bundle()
        }

        @JvmStatic
        fun newInstance(pageProvider: MutablePageFragmentProvider) = MutablePageFragment().apply {
            val bundle = Bundle()
            dysPagerProvider = pageProvider
            arguments = bundle
        }
    }
}
