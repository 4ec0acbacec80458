// Stand-in for kotlinx.android.synthetic (the Kotlin Android Extensions plugin, which no longer runs
// on Kotlin 1.9): views of layout activity_calender_list, looked up by id as the plugin did.
package kotlinx.android.synthetic.main.activity_calender_list

import com.tencent.nbagametime.R

@Suppress("UNCHECKED_CAST")
private fun <T> find(root: android.view.View?, id: Int): T = root?.findViewById<android.view.View>(id) as T

val android.app.Activity.btn_back_ly: android.widget.TextView get() = find(window?.peekDecorView(), R.id.btn_back_ly)
val androidx.fragment.app.Fragment.btn_back_ly: android.widget.TextView get() = find(view, R.id.btn_back_ly)
val android.app.Activity.btn_tv_right: android.widget.TextView get() = find(window?.peekDecorView(), R.id.btn_tv_right)
val androidx.fragment.app.Fragment.btn_tv_right: android.widget.TextView get() = find(view, R.id.btn_tv_right)
val android.app.Activity.tv_title: android.widget.TextView get() = find(window?.peekDecorView(), R.id.tv_title)
val androidx.fragment.app.Fragment.tv_title: android.widget.TextView get() = find(view, R.id.tv_title)
val android.app.Activity.calenderList: androidx.recyclerview.widget.RecyclerView get() = find(window?.peekDecorView(), R.id.calenderList)
