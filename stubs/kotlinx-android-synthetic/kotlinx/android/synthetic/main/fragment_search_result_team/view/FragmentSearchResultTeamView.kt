// Stand-in for kotlinx.android.synthetic (the Kotlin Android Extensions plugin, which no longer runs
// on Kotlin 1.9): views (View receiver) of layout fragment_search_result_team, looked up by id as the plugin did.
package kotlinx.android.synthetic.main.fragment_search_result_team.view

import com.tencent.nbagametime.R

@Suppress("UNCHECKED_CAST")
private fun <T> find(root: android.view.View?, id: Int): T = root?.findViewById<android.view.View>(id) as T

val android.view.View.flow_layout: com.jalmetec.library.widget.flowlayout.ContentStateLayout get() = find(this, R.id.flow_layout)
val android.view.View.refreshLayout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = find(this, R.id.refreshLayout)
val android.view.View.status: android.widget.TextView get() = find(this, R.id.status)
