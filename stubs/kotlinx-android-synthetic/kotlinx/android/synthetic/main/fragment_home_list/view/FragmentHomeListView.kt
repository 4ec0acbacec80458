// Stand-in for kotlinx.android.synthetic (the Kotlin Android Extensions plugin, which no longer runs
// on Kotlin 1.9): views (View receiver) of layout fragment_home_list, looked up by id as the plugin did.
package kotlinx.android.synthetic.main.fragment_home_list.view

import com.tencent.nbagametime.R

@Suppress("UNCHECKED_CAST")
private fun <T> find(root: android.view.View?, id: Int): T = root?.findViewById<android.view.View>(id) as T

val android.view.View.pager: com.tencent.nbagametime.ui.HomeNbaVideoViewPager get() = find(this, R.id.pager)
