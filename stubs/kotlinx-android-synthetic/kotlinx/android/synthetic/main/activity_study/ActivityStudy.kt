// Stand-in for kotlinx.android.synthetic (the Kotlin Android Extensions plugin, which no longer runs
// on Kotlin 1.9): views of layout activity_study, looked up by id as the plugin did.
package kotlinx.android.synthetic.main.activity_study

import com.tencent.nbagametime.R

@Suppress("UNCHECKED_CAST")
private fun <T> find(root: android.view.View?, id: Int): T = root?.findViewById<android.view.View>(id) as T

val android.app.Activity.tv_title: android.widget.TextView get() = find(window?.peekDecorView(), R.id.tv_title)
val android.app.Activity.btn_back: android.widget.TextView get() = find(window?.peekDecorView(), R.id.btn_back)
val android.app.Activity.flowManager: com.jalmetec.function.flowmedia.FlowMedia2 get() = find(window?.peekDecorView(), R.id.flowManager)
val android.app.Activity.swipe_target: androidx.recyclerview.widget.RecyclerView get() = find(window?.peekDecorView(), R.id.swipe_target)
val android.app.Activity.flow_layout: com.jalmetec.library.widget.flowlayout.FlowLayout get() = find(window?.peekDecorView(), R.id.flow_layout)
val android.app.Activity.swipe_video: com.jalmetec.library.widget.swipetoloadlayout.SwipeToLoadLayout get() = find(window?.peekDecorView(), R.id.swipe_video)
