/*
 * Connects a MagicIndicator tab strip to a ViewPager2. Construction installs a CommonNavigator
 * whose count, title views and indicator all come from the TabInfoProvider. It then forwards page
 * selections to a FragmentContainerHelper so the strip follows the pager. Callers switch pages
 * through setCurrentItem, which uses the animate flag unless a smooth-scroll value is passed.
 */
package com.tencent.nbagametime.ui.helper

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class ViewPager2IndicatorHelper @JvmOverloads constructor(
    val context: Context,
    private val magicIndicator: MagicIndicator,
    val viewPager: ViewPager2,
    val infoProvider: TabInfoProvider,
    val animate: Boolean = true
) {
    /**
     * Assigned at the end of bindIndicator; it moves the indicator each time a page is selected.
     */
    var fragmentContainerHelper: FragmentContainerHelper? = null

    init {
        bindIndicator()
    }


    private fun bindIndicator() {
        magicIndicator.navigator = CommonNavigator(context)
            .apply {
                adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int = infoProvider.getCount()

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                        infoProvider.getTitleView(context, index)

                    override fun getIndicator(context: Context): IPagerIndicator? =
                        infoProvider.getIndicator(context)

                }
            }
        // Registered before fragmentContainerHelper is assigned, hence the safe call. Only
        // selections are forwarded, so scroll progress does not move the indicator during a swipe.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                fragmentContainerHelper?.handlePageSelected(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        fragmentContainerHelper = FragmentContainerHelper(magicIndicator)
    }

    fun setCurrentItem(item: Int) {
        viewPager.setCurrentItem(item, animate)
    }

    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        viewPager.setCurrentItem(item, smoothScroll)
    }

    /**
     * Supplies the tab strip's content; getIndicator returns null unless overridden.
     */
    interface TabInfoProvider {
        fun getCount(): Int
        fun getIndicator(context: Context): IPagerIndicator? = null
        fun getTitleView(context: Context, index: Int): IPagerTitleView
    }
}
