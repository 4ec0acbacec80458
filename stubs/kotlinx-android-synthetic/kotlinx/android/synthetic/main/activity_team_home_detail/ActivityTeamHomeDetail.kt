// Stand-in for kotlinx.android.synthetic (the Kotlin Android Extensions plugin, which no longer runs
// on Kotlin 1.9): views of layout activity_team_home_detail, looked up by id as the plugin did.
package kotlinx.android.synthetic.main.activity_team_home_detail

import com.tencent.nbagametime.R

/**
 * No cache: each read searches the view tree again, where the plugin stored found views in a
 * per-activity map.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> find(root: android.view.View?, id: Int): T = root?.findViewById<android.view.View>(id) as T

/**
 * Uses peekDecorView, which returns null until the window's decor view exists, so early reads
 * yield null, while the plugin called Activity.findViewById, which creates the decor view if
 * needed.
 */
val android.app.Activity.appbar: com.google.android.material.appbar.AppBarLayout get() = find(window?.peekDecorView(), R.id.appbar)
val android.app.Activity.btn_back_ly: android.widget.TextView get() = find(window?.peekDecorView(), R.id.btn_back_ly)
val android.app.Activity.flowManager: com.jalmetec.function.flowmedia.FlowMedia2 get() = find(window?.peekDecorView(), R.id.flowManager)
val android.app.Activity.flow_layout: com.jalmetec.library.widget.flowlayout.ContentStateLayout get() = find(window?.peekDecorView(), R.id.flow_layout)
val android.app.Activity.layout_content_state: com.jalmetec.library.widget.flowlayout.ContentStateLayout get() = find(window?.peekDecorView(), R.id.layout_content_state)
val android.app.Activity.new_player_care: android.widget.Button get() = find(window?.peekDecorView(), R.id.new_player_care)
val android.app.Activity.new_team_coach: android.widget.TextView get() = find(window?.peekDecorView(), R.id.new_team_coach)
val android.app.Activity.new_team_grade: android.widget.TextView get() = find(window?.peekDecorView(), R.id.new_team_grade)
val android.app.Activity.new_team_logo: com.tencent.nbagametime.ui.widget.NBAImageView get() = find(window?.peekDecorView(), R.id.new_team_logo)
val android.app.Activity.new_team_lose: android.widget.TextView get() = find(window?.peekDecorView(), R.id.new_team_lose)
val android.app.Activity.new_team_name: android.widget.TextView get() = find(window?.peekDecorView(), R.id.new_team_name)
val android.app.Activity.new_team_rank: android.widget.TextView get() = find(window?.peekDecorView(), R.id.new_team_rank)
val android.app.Activity.new_team_rl: android.widget.RelativeLayout get() = find(window?.peekDecorView(), R.id.new_team_rl)
val android.app.Activity.new_team_win: android.widget.TextView get() = find(window?.peekDecorView(), R.id.new_team_win)
val android.app.Activity.pager_game_detail: androidx.viewpager2.widget.ViewPager2 get() = find(window?.peekDecorView(), R.id.pager_game_detail)
val android.app.Activity.tab_layout: net.lucode.hackware.magicindicator.MagicIndicator get() = find(window?.peekDecorView(), R.id.tab_layout)
val android.app.Activity.team_english_name: android.widget.TextView get() = find(window?.peekDecorView(), R.id.team_english_name)
val android.app.Activity.tv_match_detail_toolbar_title: android.widget.TextView get() = find(window?.peekDecorView(), R.id.tv_match_detail_toolbar_title)
