// Stand-in for kotlinx.android.synthetic (the Kotlin Android Extensions plugin, which no longer runs
// on Kotlin 1.9): views of layout fragment_team_data, looked up by id as the plugin did.
package kotlinx.android.synthetic.main.fragment_team_data

import com.tencent.nbagametime.R

@Suppress("UNCHECKED_CAST")
private fun <T> find(root: android.view.View?, id: Int): T = root?.findViewById<android.view.View>(id) as T

val androidx.fragment.app.Fragment.layout_container: android.widget.FrameLayout get() = find(view, R.id.layout_container)
val androidx.fragment.app.Fragment.tab_layout: com.tencent.nbagametime.ui.widget.SegmentTabView get() = find(view, R.id.tab_layout)
val androidx.fragment.app.Fragment.flow_layout: com.jalmetec.library.widget.flowlayout.FlowLayout get() = find(view, R.id.flow_layout)
val androidx.fragment.app.Fragment.space_divider_top: android.widget.Space get() = find(view, R.id.space_divider_top)
