/*
 * Builds the game section's pages by fixed position: 0 is the schedule, 1 the Flutter standings
 * and 2 the Flutter data page. The page count follows the tab list's size, but the TabBean
 * contents do not affect which page is made, so the tab order must match these positions.
 */
package com.tencent.nbagametime.component.game.adapter

import android.content.Context

import androidx.fragment.app.Fragment

import com.midavel.flutter_module.page.FlutterStandingFragment
import com.tencent.nbagametime.base.CacheFragmentStateAdapter
import com.tencent.nbagametime.component.game.newschedule.GameScheduleFragment
import com.tencent.nbagametime.nba.utils.TabBean

import unnamed.FlutterDataFragment

class MatchFragmentAdapter(
    val context: Context,
    fm: Fragment,
    private val tabTitles: List<TabBean>
) :
    CacheFragmentStateAdapter(fm) {
    override fun getItemCount(): Int = tabTitles.size

    override fun createCacheFragment(position: Int): Fragment {
        return when (position) {
            0 -> {//赛程
                GameScheduleFragment.newInstance(false)

            }
            1 -> {//战绩
                // Both Flutter pages are built with the context held by this adapter.
                FlutterStandingFragment.newInstance(context)
            }
            2 -> {//数据
                FlutterDataFragment.newInstance(context)
            }
            else -> {
                // 暂无内容显示
                Fragment()
            }
        }
    }
}
