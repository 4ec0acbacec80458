// Stand-in for kotlinx.android.synthetic (the Kotlin Android Extensions plugin, which no longer runs
// on Kotlin 1.9): views of layout fragment_player_data_segment, looked up by id as the plugin did.
package kotlinx.android.synthetic.main.fragment_player_data_segment

import com.tencent.nbagametime.R

@Suppress("UNCHECKED_CAST")
private fun <T> find(root: android.view.View?, id: Int): T = root?.findViewById<android.view.View>(id) as T

val androidx.fragment.app.Fragment.swipe_target: androidx.recyclerview.widget.RecyclerView get() = find(view, R.id.swipe_target)
val androidx.fragment.app.Fragment.swipe_load_layout: com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout get() = find(view, R.id.swipe_load_layout)
val androidx.fragment.app.Fragment.flow_layout: com.jalmetec.library.widget.flowlayout.FlowLayout get() = find(view, R.id.flow_layout)
