/*
 * Tab listener that drives a HomeNbaVideoViewPager from tab selections.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.tencent.nbagametime.ui.HomeNbaVideoViewPager

/**
 * The cast throws ClassCastException unless view is a HomeNbaVideoViewPager.
 */
class ViewPagerTabListener internal constructor(view: View) :
    TabLayout.ViewPagerOnTabSelectedListener(view as HomeNbaVideoViewPager) {
}
