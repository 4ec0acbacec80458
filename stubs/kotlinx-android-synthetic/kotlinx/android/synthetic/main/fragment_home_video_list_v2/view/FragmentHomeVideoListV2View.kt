// Stand-in for kotlinx.android.synthetic (the Kotlin Android Extensions plugin, which no longer runs
// on Kotlin 1.9): views (View receiver) of layout fragment_home_video_list_v2, looked up by id as the plugin did.
package kotlinx.android.synthetic.main.fragment_home_video_list_v2.view

import com.tencent.nbagametime.R

@Suppress("UNCHECKED_CAST")
private fun <T> find(root: android.view.View?, id: Int): T = root?.findViewById<android.view.View>(id) as T

val android.view.View.ll_search: android.view.View get() = find(this, R.id.ll_search)
val android.view.View.pager: androidx.viewpager.widget.ViewPager get() = find(this, R.id.pager)
val android.view.View.search_input: android.view.View get() = find(this, R.id.search_input)
val android.view.View.tab_layout: com.google.android.material.tabs.TabLayout get() = find(this, R.id.tab_layout)
val android.view.View.text_switcher: android.widget.TextSwitcher get() = find(this, R.id.text_switcher)
val android.view.View.top_ll: android.view.View get() = find(this, R.id.top_ll)
