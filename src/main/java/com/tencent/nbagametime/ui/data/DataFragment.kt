/*
 * Hosts the data screen's tabbed pages: onCreate builds the page adapter from the data_tabs title
 * array and the child fragment manager, and onViewCreated attaches it to the pager, binds the
 * sliding tab strip and applies its theme. The adapter must exist before onViewCreated uses it,
 * which the fragment lifecycle order guarantees. A page listener switches fling on or off per
 * page, and the same click event is reported on first and later visibility.
 */
package com.tencent.nbagametime.ui.data

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.jalmetec.function.pvcount.MTAPropty
import com.jalmetec.library.base.AbsFragment
import com.tencent.nbagametime.R
import com.tencent.nbagametime.ui.adapter.DataFragmentAdapter
import com.tencent.nbagametime.ui.widget.DataViewPager
import com.tencent.nbagametime.ui.widget.tablayout.SlidingTabLayout
import com.tencent.nbagametime.utils.ThemeUtils

/**
 * 数据界面
 */
class DataFragment : AbsFragment() {

    lateinit var mViewPager: DataViewPager
    private var adapter: DataFragmentAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mTabTitles = resources.getStringArray(R.array.data_tabs)
        adapter = DataFragmentAdapter(childFragmentManager, mTabTitles)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_data
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.mViewPager = view.findViewById(R.id.vp_data_fragmentcontainer)
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild their child fragments.
        this.mViewPager.offscreenPageLimit = 3
        this.mViewPager.adapter = adapter
        // The pager opens on page 0, so fling starts disabled to match the rule the page listener
        // applies on later selections.
        this.mViewPager.setCanFling(false)
        // Clearing first leaves the listener added below as the only page listener on this pager.
        this.mViewPager.clearOnPageChangeListeners()
        this.mViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // only the first page keeps fling disabled
                mViewPager.setCanFling(position != 0)
            }
        })
        val tablayout = view.findViewById<SlidingTabLayout>(R.id.tablayout_data_tabcontainer)
        // 设置标签进行viewpage绑定
        tablayout.setViewPager(this.mViewPager)
        // 设置标签主题样式
        ThemeUtils.applySlidingTabRedTheme(
            context,
            view.findViewById(R.id.tablayout_data_tabcontainer)
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(): DataFragment {
            return DataFragment()
        }
    }

    /**
     * Reports the same event as onVisible.
     */
    override fun onFirstVisible() {
        MTAPropty.getInstance().reportProperties("clickEvent", "mainPage", "statsClick")
    }

    override fun onVisible() {
        super.onVisible()
        MTAPropty.getInstance().reportProperties("clickEvent", "mainPage", "statsClick")
    }
}
