/*
 * A ReportControl that keeps its exposure tags in its own HashSet.
 */
package com.midavel.video_player_ui.fragment

/**
 * 类描述：ViewPager曝光管理控制器
 *
 */
class PagerReportController: ReportControl {
    override val exposureTags: HashSet<String> = HashSet()
}
