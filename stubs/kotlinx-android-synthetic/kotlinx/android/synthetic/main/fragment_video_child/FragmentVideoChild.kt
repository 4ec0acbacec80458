// Stand-in for kotlinx.android.synthetic (the Kotlin Android Extensions plugin, which no longer runs
// on Kotlin 1.9): views of layout fragment_video_child, looked up by id as the plugin did.
package kotlinx.android.synthetic.main.fragment_video_child

import com.tencent.nbagametime.R

@Suppress("UNCHECKED_CAST")
private fun <T> find(root: android.view.View?, id: Int): T = root?.findViewById<android.view.View>(id) as T

val android.app.Activity.flow_layout: com.jalmetec.library.widget.flowlayout.ContentStateLayout get() = find(window?.peekDecorView(), R.id.flow_layout)
val androidx.fragment.app.Fragment.flow_layout: com.jalmetec.library.widget.flowlayout.ContentStateLayout get() = find(view, R.id.flow_layout)
val android.app.Activity.swipe_target: androidx.recyclerview.widget.RecyclerView get() = find(window?.peekDecorView(), R.id.swipe_target)
val androidx.fragment.app.Fragment.swipe_target: androidx.recyclerview.widget.RecyclerView get() = find(view, R.id.swipe_target)
val android.app.Activity.swipe_video: com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout get() = find(window?.peekDecorView(), R.id.swipe_video)
val androidx.fragment.app.Fragment.swipe_video: com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout get() = find(view, R.id.swipe_video)
