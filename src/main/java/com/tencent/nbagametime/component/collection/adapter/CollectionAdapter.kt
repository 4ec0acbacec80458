/*
 * Maps pager positions to the fragments behind the collection tabs. Positions 0 to 2 get a
 * VMMixedListFragment whose TabBean, named "收藏", carries a pageType for each position. Position 3
 * gets FlutterStoreCollectionFragment. The page count comes from the length of TABS, but the
 * titles themselves are not read here, so the order of the tab array must match this position
 * mapping.
 */
package com.tencent.nbagametime.component.collection.adapter

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.midavel.base.protocol.CacheFragmentStateAdapter
import com.tencent.nbagametime.component.subpage.mixed.VMMixedListFragment
import com.tencent.nbagametime.nba.utils.TabBean

import unnamed.FlutterStoreCollectionFragment

class CollectionAdapter(fm: AppCompatActivity, private val TABS: Array<String>) :
    CacheFragmentStateAdapter(fm) {

    override fun getItemCount() = TABS.size

    override fun createCacheFragment(position: Int): Fragment {
        // A new Bundle and TabBean are made on every call, so no two fragments share arguments.
        val bundle = Bundle()
        val tabBean = TabBean()
        tabBean.name = "收藏"
        return when (position) {
            0 -> {
                // 视频
                tabBean.pageType = "Collection_VIDEO"
                bundle.putSerializable("PAGE_TAB_DATA", tabBean)
                VMMixedListFragment.newInstance(bundle)
            }
            1 -> {
                // 资讯
                tabBean.pageType = "Collection_INFO"
                bundle.putSerializable("PAGE_TAB_DATA", tabBean)
                VMMixedListFragment.newInstance(bundle)
            }
            2 -> {
                // 图片
                tabBean.pageType = "Collection_IMAGE"
                bundle.putSerializable("PAGE_TAB_DATA", tabBean)
                VMMixedListFragment.newInstance(bundle)
            }

            3 -> FlutterStoreCollectionFragment.newInstance()
            else -> null
        }!!
    }

}
