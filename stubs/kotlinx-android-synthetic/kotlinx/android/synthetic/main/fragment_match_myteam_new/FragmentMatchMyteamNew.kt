// Stand-in for kotlinx.android.synthetic (the Kotlin Android Extensions plugin, which no longer runs
// on Kotlin 1.9): views of layout fragment_match_myteam_new, looked up by id as the plugin did.
package kotlinx.android.synthetic.main.fragment_match_myteam_new

import com.tencent.nbagametime.R

@Suppress("UNCHECKED_CAST")
private fun <T> find(root: android.view.View?, id: Int): T = root?.findViewById<android.view.View>(id) as T

val android.app.Activity.flow_layout: com.jalmetec.library.widget.flowlayout.FlowLayout get() = find(window?.peekDecorView(), R.id.flow_layout)
val androidx.fragment.app.Fragment.flow_layout: com.jalmetec.library.widget.flowlayout.FlowLayout get() = find(view, R.id.flow_layout)
val android.app.Activity.vp_match_data: android.view.View get() = find(window?.peekDecorView(), R.id.vp_match_data)
val androidx.fragment.app.Fragment.vp_match_data: android.view.View get() = find(view, R.id.vp_match_data)
