// Stand-in for kotlinx.android.synthetic (the Kotlin Android Extensions plugin, which no longer runs
// on Kotlin 1.9): views of layout layout_best_player_dialog, looked up by id as the plugin did.
package kotlinx.android.synthetic.main.layout_best_player_dialog

import com.tencent.nbagametime.R

/**
 * Views are looked up under the window's decor view through peekDecorView, which gives null while
 * no decor exists, whereas Dialog.findViewById goes through the window's getDecorView and builds
 * it; the unchecked cast then lets that null out of these non-null getters.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> find(root: android.view.View?, id: Int): T = root?.findViewById<android.view.View>(id) as T

val android.app.Dialog.rvTabLayout: androidx.recyclerview.widget.RecyclerView get() = find(window?.peekDecorView(), R.id.rvTabLayout)
val android.app.Dialog.rvDataInfo: androidx.recyclerview.widget.RecyclerView get() = find(window?.peekDecorView(), R.id.rvDataInfo)
val android.app.Dialog.ivNoWIFI: android.widget.ImageView get() = find(window?.peekDecorView(), R.id.ivNoWIFI)
val android.app.Dialog.ivShadow: android.widget.ImageView get() = find(window?.peekDecorView(), R.id.ivShadow)
val android.app.Dialog.ivEmpty: android.widget.ImageView get() = find(window?.peekDecorView(), R.id.ivEmpty)
val android.app.Dialog.ivNoData: android.widget.ImageView get() = find(window?.peekDecorView(), R.id.ivNoData)
val android.app.Dialog.ivTopTeamLogo: com.jalmetec.function.widget.imageview.NBAImageView get() = find(window?.peekDecorView(), R.id.ivTopTeamLogo)
val android.app.Dialog.ivBottomTeamLogo: com.jalmetec.function.widget.imageview.NBAImageView get() = find(window?.peekDecorView(), R.id.ivBottomTeamLogo)
val android.app.Dialog.ivTeamLogo: com.jalmetec.function.widget.imageview.NBAImageView get() = find(window?.peekDecorView(), R.id.ivTeamLogo)
val android.app.Dialog.ivPlayerHead: com.jalmetec.function.widget.imageview.NBAImageView get() = find(window?.peekDecorView(), R.id.ivPlayerHead)
val android.app.Dialog.tvTopTeamName: android.widget.TextView get() = find(window?.peekDecorView(), R.id.tvTopTeamName)
val android.app.Dialog.tvBottomTeamName: android.widget.TextView get() = find(window?.peekDecorView(), R.id.tvBottomTeamName)
val android.app.Dialog.tvPlayerName: android.widget.TextView get() = find(window?.peekDecorView(), R.id.tvPlayerName)
val android.app.Dialog.tvPlayerPosition: android.widget.TextView get() = find(window?.peekDecorView(), R.id.tvPlayerPosition)
val android.app.Dialog.tvPlayerBirth: android.widget.TextView get() = find(window?.peekDecorView(), R.id.tvPlayerBirth)
val android.app.Dialog.tvPlayerShowYear: android.widget.TextView get() = find(window?.peekDecorView(), R.id.tvPlayerShowYear)
val android.app.Dialog.contentUI: android.widget.LinearLayout get() = find(window?.peekDecorView(), R.id.contentUI)
val android.app.Dialog.layoutTopBg: android.widget.LinearLayout get() = find(window?.peekDecorView(), R.id.layoutTopBg)
val android.app.Dialog.playground: com.tencent.nbagametime.ui.widget.NBAPlayground get() = find(window?.peekDecorView(), R.id.playground)
val android.app.Dialog.progressBar: android.widget.ProgressBar get() = find(window?.peekDecorView(), R.id.progressBar)
