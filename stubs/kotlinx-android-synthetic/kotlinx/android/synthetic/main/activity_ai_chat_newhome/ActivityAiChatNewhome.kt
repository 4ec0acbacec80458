// Stand-in for kotlinx.android.synthetic (the Kotlin Android Extensions plugin, which no longer runs
// on Kotlin 1.9): views of layout activity_ai_chat_newhome, looked up by id as the plugin did.
package kotlinx.android.synthetic.main.activity_ai_chat_newhome

import com.tencent.nbagametime.R

/**
 * Each read looks the view up anew, unlike the plugin, which keeps found views in a cache per
 * activity or fragment; peekDecorView gives null while the window has no decor yet, where the
 * plugin's findViewById would create one.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> find(root: android.view.View?, id: Int): T = root?.findViewById<android.view.View>(id) as T

val android.app.Activity.ai_gene_list: android.widget.LinearLayout get() = find(window?.peekDecorView(), R.id.ai_gene_list)
val androidx.fragment.app.Fragment.ai_gene_list: android.widget.LinearLayout get() = find(view, R.id.ai_gene_list)
val android.app.Activity.fl_back: android.view.View get() = find(window?.peekDecorView(), R.id.fl_back)
val androidx.fragment.app.Fragment.fl_back: android.view.View get() = find(view, R.id.fl_back)
val android.app.Activity.fl_feedback: android.view.View get() = find(window?.peekDecorView(), R.id.fl_feedback)
val androidx.fragment.app.Fragment.fl_feedback: android.view.View get() = find(view, R.id.fl_feedback)
val android.app.Activity.gene_wrapper: android.view.View get() = find(window?.peekDecorView(), R.id.gene_wrapper)
val androidx.fragment.app.Fragment.gene_wrapper: android.view.View get() = find(view, R.id.gene_wrapper)
val android.app.Activity.iv_shurukuang_animatioin: android.widget.ImageView get() = find(window?.peekDecorView(), R.id.iv_shurukuang_animatioin)
val androidx.fragment.app.Fragment.iv_shurukuang_animatioin: android.widget.ImageView get() = find(view, R.id.iv_shurukuang_animatioin)
val android.app.Activity.stateLayout: com.jalmetec.library.widget.flowlayout.ContentStateLayout get() = find(window?.peekDecorView(), R.id.stateLayout)
val androidx.fragment.app.Fragment.stateLayout: com.jalmetec.library.widget.flowlayout.ContentStateLayout get() = find(view, R.id.stateLayout)
val android.app.Activity.swipe_target: com.tencent.nbagametime.ui.widget.FixedHeightRecyclerView get() = find(window?.peekDecorView(), R.id.swipe_target)
val androidx.fragment.app.Fragment.swipe_target: com.tencent.nbagametime.ui.widget.FixedHeightRecyclerView get() = find(view, R.id.swipe_target)
