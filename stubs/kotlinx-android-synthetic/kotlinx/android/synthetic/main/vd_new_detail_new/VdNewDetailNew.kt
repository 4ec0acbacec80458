// Stand-in for kotlinx.android.synthetic (the Kotlin Android Extensions plugin, which no longer runs
// on Kotlin 1.9): views of layout vd_new_detail_new, looked up by id as the plugin did.
package kotlinx.android.synthetic.main.vd_new_detail_new

import com.tencent.nbagametime.R

/**
 * The Activity getters search peekDecorView, which gives null before any decor is built, whereas
 * Activity.findViewById builds it; the Fragment getters, like the plugin's, find nothing while the
 * fragment has no view.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> find(root: android.view.View?, id: Int): T = root?.findViewById<android.view.View>(id) as T

val android.app.Activity.flow_layout: com.jalmetec.library.widget.flowlayout.ContentStateLayout get() = find(window?.peekDecorView(), R.id.flow_layout)
val androidx.fragment.app.Fragment.flow_layout: com.jalmetec.library.widget.flowlayout.ContentStateLayout get() = find(view, R.id.flow_layout)
val android.app.Activity.login_cover: com.tencent.nbagametime.component.detail.video.PlayLoginCoverView get() = find(window?.peekDecorView(), R.id.login_cover)
val androidx.fragment.app.Fragment.login_cover: com.tencent.nbagametime.component.detail.video.PlayLoginCoverView get() = find(view, R.id.login_cover)
val android.app.Activity.space_layout: android.widget.FrameLayout get() = find(window?.peekDecorView(), R.id.space_layout)
val androidx.fragment.app.Fragment.space_layout: android.widget.FrameLayout get() = find(view, R.id.space_layout)
val android.app.Activity.space_view: com.jalmetec.klibrary.widget.imageview.NBAImageView get() = find(window?.peekDecorView(), R.id.space_view)
val androidx.fragment.app.Fragment.space_view: com.jalmetec.klibrary.widget.imageview.NBAImageView get() = find(view, R.id.space_view)
val android.app.Activity.swipe_load_layout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = find(window?.peekDecorView(), R.id.swipe_load_layout)
val androidx.fragment.app.Fragment.swipe_load_layout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = find(view, R.id.swipe_load_layout)
val android.app.Activity.swipe_target: androidx.recyclerview.widget.RecyclerView get() = find(window?.peekDecorView(), R.id.swipe_target)
val androidx.fragment.app.Fragment.swipe_target: androidx.recyclerview.widget.RecyclerView get() = find(view, R.id.swipe_target)
val android.app.Activity.video_play: android.widget.ImageView get() = find(window?.peekDecorView(), R.id.video_play)
val androidx.fragment.app.Fragment.video_play: android.widget.ImageView get() = find(view, R.id.video_play)
