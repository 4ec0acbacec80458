// Stand-in for kotlinx.android.synthetic (the Kotlin Android Extensions plugin, which no longer runs
// on Kotlin 1.9): views of layout fragment_home_player_parent, looked up by id as the plugin did.
package kotlinx.android.synthetic.main.fragment_home_player_parent

import com.tencent.nbagametime.R

@Suppress("UNCHECKED_CAST")
private fun <T> find(root: android.view.View?, id: Int): T = root?.findViewById<android.view.View>(id) as T

val android.app.Activity.pager: androidx.viewpager.widget.ViewPager get() = find(window?.peekDecorView(), R.id.pager)
val androidx.fragment.app.Fragment.pager: androidx.viewpager.widget.ViewPager get() = find(view, R.id.pager)
val android.app.Activity.tab_layout: com.google.android.material.tabs.TabLayout get() = find(window?.peekDecorView(), R.id.tab_layout)
val androidx.fragment.app.Fragment.tab_layout: com.google.android.material.tabs.TabLayout get() = find(view, R.id.tab_layout)
