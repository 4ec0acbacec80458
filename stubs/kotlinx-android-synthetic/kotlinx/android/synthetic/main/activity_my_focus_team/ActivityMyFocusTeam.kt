// Stand-in for kotlinx.android.synthetic (the Kotlin Android Extensions plugin, which no longer runs
// on Kotlin 1.9): views of layout activity_my_focus_team, looked up by id as the plugin did.
package kotlinx.android.synthetic.main.activity_my_focus_team

import com.tencent.nbagametime.R

/**
 * Each access repeats the lookup, unlike the plugin, which kept found views in a per-activity or
 * per-fragment cache.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> find(root: android.view.View?, id: Int): T = root?.findViewById<android.view.View>(id) as T

/**
 * Before the decor view is created, peekDecorView is null and this yields null, where the plugin's
 * findViewById path would have built the decor view.
 */
val android.app.Activity.appBar: com.tencent.nbagametime.ui.CommonAppBar get() = find(window?.peekDecorView(), R.id.appBar)
val androidx.fragment.app.Fragment.appBar: com.tencent.nbagametime.ui.CommonAppBar get() = find(view, R.id.appBar)
val android.app.Activity.backBtn: android.widget.TextView get() = find(window?.peekDecorView(), R.id.backBtn)
val androidx.fragment.app.Fragment.backBtn: android.widget.TextView get() = find(view, R.id.backBtn)
val android.app.Activity.backText: android.widget.TextView get() = find(window?.peekDecorView(), R.id.backText)
val androidx.fragment.app.Fragment.backText: android.widget.TextView get() = find(view, R.id.backText)
val android.app.Activity.flow_layout: com.jalmetec.library.widget.flowlayout.ContentStateLayout get() = find(window?.peekDecorView(), R.id.flow_layout)
val androidx.fragment.app.Fragment.flow_layout: com.jalmetec.library.widget.flowlayout.ContentStateLayout get() = find(view, R.id.flow_layout)
val android.app.Activity.rv_my_focus_team: androidx.recyclerview.widget.RecyclerView get() = find(window?.peekDecorView(), R.id.rv_my_focus_team)
val androidx.fragment.app.Fragment.rv_my_focus_team: androidx.recyclerview.widget.RecyclerView get() = find(view, R.id.rv_my_focus_team)
val android.app.Activity.tv_my_focus_team_edit: android.widget.TextView get() = find(window?.peekDecorView(), R.id.tv_my_focus_team_edit)
val androidx.fragment.app.Fragment.tv_my_focus_team_edit: android.widget.TextView get() = find(view, R.id.tv_my_focus_team_edit)
