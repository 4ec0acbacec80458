/*
 * Shows the data section as tabs. The titles come from the data_tabs string array,
 * DataFragmentAdapter supplies one page per title to a ViewPager2, and a MagicIndicator strip is
 * tied to the pager through ViewPager2IndicatorHelper. Swiping is turned off, so a page changes
 * only when a tab title is clicked and the helper sets the current item. Each time the fragment
 * pauses, every cached child page that implements ResetAble is told to reset.
 */
package com.tencent.nbagametime.component.game

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.midavel.base.base.fragment.AbsFragment
import com.midavel.data_treating.protocol.PageNameGetter
import com.midavel.data_treating.protocol.PageNameSetter
import com.midavel.nbasdk.protocol.ResetAble
import com.jalmetec.library.utils.ScreenUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.game.adapter.DataFragmentAdapter
import com.tencent.nbagametime.ui.helper.MagicIndicatorHelper
import com.tencent.nbagametime.ui.helper.ViewPager2IndicatorHelper

import kotlin.jvm.JvmStatic

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

@SensorsDataFragmentTitle(title = "数据")
class MatchDataFragment : AbsFragment(), PageNameSetter, PageNameGetter {

    /**
     * Assigned in onViewCreated; because it is lateinit, reading it before then throws.
     */
    lateinit var mViewPager: ViewPager2
    private var mAdapter: DataFragmentAdapter? = null
    /**
     * Stays null until onViewCreated builds it with a non-null context, which is why the tab click
     * listeners reach it through a safe call.
     */
    var viewPager2IndicatorHelper: ViewPager2IndicatorHelper? = null

    companion object {
        @JvmStatic
        fun newInstance(): MatchDataFragment {
            return MatchDataFragment()
        }
    }

    /**
     * 布局资源文件
     */
    override fun generateLayoutRes(): Int {
        return R.layout.fragment_match_data_tabs
    }

    override fun onPause() {
        super.onPause()
        resetChildFragment()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewPager = view.findViewById(R.id.vp_data_fragmentcontainer)

        val dataTitles = resources.getStringArray(R.array.data_tabs)
        mAdapter = DataFragmentAdapter(this, dataTitles)
        mViewPager.apply {
            adapter = mAdapter
            // With user input disabled the pager ignores swipes, so tab clicks are the only way to
            // switch pages.
            isUserInputEnabled = false
        }

        context?.let {
            val magicIndicator: MagicIndicator = requireView().findViewById(R.id.tablayout_data_tabcontainer)

            val tabInfoProvider = object : ViewPager2IndicatorHelper.TabInfoProvider {
                override fun getCount(): Int {
                    // The tab count follows the same title array the adapter was built from, so
                    // tabs and pages line up one to one.
                    return dataTitles.size
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    return MagicIndicatorHelper.simpleIndicatorLine(context, 10)
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    // Each title is sized from the screen width and the number of tabs, then
                    // colored and labeled before build(). Clicking the tab at index moves the
                    // pager to that same index through the helper.
                    return MagicIndicatorHelper.simpleIndicatorTitle(context, ScreenUtil.getScreenWidth(context), dataTitles.size).also {
                        it.selectedColor = ContextCompat.getColor(context, R.color.colorAccent)
                        it.normalColor = ContextCompat.getColor(context, R.color.colorDarkBlue)
                        it.text = dataTitles[index]
                        it.setOnClickListener {
                            viewPager2IndicatorHelper?.setCurrentItem(index)
                        }
                    }.build()
                }
            }

            viewPager2IndicatorHelper = ViewPager2IndicatorHelper(
                it,
                magicIndicator,
                mViewPager,
                tabInfoProvider
            )

        }

    }

    /**
     * 重置当前加载的子 fragment 的状态
     */
    fun resetChildFragment() {
        // Visits only fragments the adapter has cached. The type check skips any entry whose get()
        // yields null or a fragment that is not ResetAble. This runs on every onPause.
        mAdapter?.cacheFragmentList?.values?.forEach {
            val itFragment = it.get()
            if (itFragment is ResetAble) {
                itFragment.reset()
            }
        }
    }
}
