// Stand-in for kotlinx.android.synthetic (the Kotlin Android Extensions plugin, which no longer runs
// on Kotlin 1.9): views of layout fragment_activity_web, looked up by id as the plugin did.
package kotlinx.android.synthetic.main.fragment_activity_web

import com.tencent.nbagametime.R

@Suppress("UNCHECKED_CAST")
private fun <T> find(root: android.view.View?, id: Int): T = root?.findViewById<android.view.View>(id) as T

val android.app.Activity.flow_layout: com.jalmetec.library.widget.flowlayout.ContentStateLayout get() = find(window?.peekDecorView(), R.id.flow_layout)
val androidx.fragment.app.Fragment.flow_layout: com.jalmetec.library.widget.flowlayout.ContentStateLayout get() = find(view, R.id.flow_layout)
val android.app.Activity.iv_top_bg: android.widget.ImageView get() = find(window?.peekDecorView(), R.id.iv_top_bg)
val androidx.fragment.app.Fragment.iv_top_bg: android.widget.ImageView get() = find(view, R.id.iv_top_bg)
val android.app.Activity.web_view: com.tencent.nbagametime.component.subpage.tabpages.FixScrollWebView get() = find(window?.peekDecorView(), R.id.web_view)
val androidx.fragment.app.Fragment.web_view: com.tencent.nbagametime.component.subpage.tabpages.FixScrollWebView get() = find(view, R.id.web_view)
val androidx.fragment.app.Fragment.smartRefresh: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = find(view, R.id.smartRefresh)
