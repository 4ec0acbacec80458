/*
 * Builds the live page's tabs, one page per entry of the given list, and picks a web,
 * recommendation or blurb fragment by the tab's content type. The two list-style pages receive a
 * Bundle carrying the report parameters read from the hosting activity's intent. They also get the
 * tab's news id and a key made from its title and sort.
 */
package com.tencent.nbagametime.component.live

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.midavel.base.protocol.CacheFragmentStateAdapter
import com.midavel.data_treating.getReportParams
import com.midavel.data_treating.putReportParams
import com.tencent.nbagametime.bean.live.PlayViewTab
import com.tencent.nbagametime.component.live.tab.LiveBlurbFragment
import com.tencent.nbagametime.component.live.tab.LiveRecommendFragment
import com.tencent.nbagametime.component.live.tab.LiveWebFragment

class LivePageAdapter(val activity: AppCompatActivity, val tabs: List<PlayViewTab>)
    : CacheFragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun createCacheFragment(position: Int): Fragment {
        val tab = tabs[position]
        return when (tab.contentType) {
            LiveTabType.h5.type -> {
                // A missing content, activity name or title becomes an empty string.
                LiveWebFragment.newInstance(tab.content ?: "", false, activityName = tab.activityName ?: "", tabName = tab.title ?: "")
            }
            LiveTabType.collection.type -> {
                val reportParams = activity.intent.getReportParams()

                val params = Bundle()
                // Without report parameters the Bundle stays empty.
                if (reportParams != null) {
                    params.putReportParams(reportParams)
                }
                // The key is the title and sort joined by an underscore. Kotlin string
                // concatenation never yields null, so a null title becomes the text "null", e.g.
                // "null_2".
                LiveRecommendFragment.newInstance(params, tab.newsId, (tab.title + "_" + tab.sort) ?: "", activityName = tab.activityName ?: "", tabName = tab.title ?: "")
            }
            LiveTabType.blurb.type -> {
                val reportParams = activity.intent.getReportParams()

                val params = Bundle()
                if (reportParams != null) {
                    params.putReportParams(reportParams)
                }
                LiveBlurbFragment.newInstance(params, tab.newsId, (tab.title + "_" + tab.sort) ?: "", activityName = tab.activityName ?: "", tabName = tab.title ?: "")
            }
            else -> Fragment()
        }

    }

}
