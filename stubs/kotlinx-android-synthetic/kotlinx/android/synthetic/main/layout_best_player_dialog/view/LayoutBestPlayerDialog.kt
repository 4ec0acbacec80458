// Stand-in for kotlinx.android.synthetic (the Kotlin Android Extensions plugin, which no longer runs
// on Kotlin 1.9): views of layout layout_best_player_dialog (on a view), looked up by id as the plugin did.
package kotlinx.android.synthetic.main.layout_best_player_dialog.view

import com.tencent.nbagametime.R

@Suppress("UNCHECKED_CAST")
private fun <T> find(root: android.view.View?, id: Int): T = root?.findViewById<android.view.View>(id) as T

val android.view.View.rvTabLayout: androidx.recyclerview.widget.RecyclerView get() = find(this, R.id.rvTabLayout)
val android.view.View.rvDataInfo: androidx.recyclerview.widget.RecyclerView get() = find(this, R.id.rvDataInfo)
