/*
 * Connects a MagicIndicator tab strip to a ViewPager2. The tab count, title views and indicator
 * come from a TabInfoProvider, and page selections on the pager are passed to the indicator
 * through a FragmentContainerHelper. Binding happens once in the constructor. The two
 * setCurrentItem methods let callers move the pager, either with the animate flag or with an
 * explicit one.
 */
package com.midavel.base.ui_helper

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * viewpager2 + 指示器的桥接
 */
class ViewPager2IndicatorHelper(
    val context: Context,
    private val magicIndicator: MagicIndicator,
    val viewPager: ViewPager2,
    val infoProvider: TabInfoProvider,
    val animate: Boolean = true
) {
    /**
     * This stays null until the end of bindIndicator, and the page callback reads it with a safe
     * call.
     */
    var fragmentContainerHelper: FragmentContainerHelper? = null

    init {
        bindIndicator()
    }

    fun setCurrentItem(index: Int) {
        viewPager.setCurrentItem(index, animate)
    }

    fun setCurrentItem(index: Int, smooth: Boolean) {
        viewPager.setCurrentItem(index, smooth)
    }

    private fun bindIndicator() {
        val commonNavigator = CommonNavigator(context)
        // The adapter asks the provider each time, so its count and views follow whatever the
        // provider returns then.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return infoProvider.getCount()
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                return infoProvider.getTitleView(context, index)
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return infoProvider.getIndicator(context)
            }
        }


        // Only page selection is forwarded and scroll offsets are ignored, so the indicator
        // changes tab on selection rather than following the swipe.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                fragmentContainerHelper?.handlePageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })

        magicIndicator.navigator = commonNavigator

        fragmentContainerHelper = FragmentContainerHelper(magicIndicator)
    }

    /**
     * Supplies tab data to the navigator. getIndicator returns null by default, which leaves the
     * navigator without an indicator.
     */
    interface TabInfoProvider {
        fun getCount(): Int
        fun getTitleView(context: Context, index: Int): IPagerTitleView?
        fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }
    }
}
