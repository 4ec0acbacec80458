// Stand-in for the kotlinx.android.synthetic accessors of layout fragment_my_center_v54 (the Kotlin Android
// Extensions plugin does not run on Kotlin 1.9): the ids its callers use, looked up on the fragment's view.
package kotlinx.android.synthetic.main.fragment_my_center_v54

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.jalmetec.function.widget.imageview.NBAImageView
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.SlideRes
import com.tencent.nbagametime.ui.widget.RealtimeBlurView
import com.tencent.nbagametime.ui.widget.banner.ConvenientBanner

/**
 * requireView throws IllegalStateException when the fragment has no view, where the plugin
 * returned null, and lookups are repeated on each read instead of coming from the plugin's
 * per-fragment cache.
 */
val Fragment.app_bar: AppBarLayout get() = requireView().findViewById(R.id.app_bar)
val Fragment.bottomSheetLayout: NestedScrollView get() = requireView().findViewById(R.id.bottomSheetLayout)
val Fragment.content_layout: View get() = requireView().findViewById(R.id.content_layout)
val Fragment.iv_background: NBAImageView get() = requireView().findViewById(R.id.iv_background)
val Fragment.iv_jf: ImageView get() = requireView().findViewById(R.id.iv_jf)
val Fragment.iv_team_logo: NBAImageView get() = requireView().findViewById(R.id.iv_team_logo)
val Fragment.jf_img_dot: ImageView get() = requireView().findViewById(R.id.jf_img_dot)
val Fragment.my_center_banner: ConvenientBanner<SlideRes.BannerBean> get() = requireView().findViewById(R.id.my_center_banner)
val Fragment.my_jf: View get() = requireView().findViewById(R.id.my_jf)
val Fragment.mycenter_container: CoordinatorLayout get() = requireView().findViewById(R.id.mycenter_container)
val Fragment.p_img_dot: ImageView get() = requireView().findViewById(R.id.p_img_dot)
val Fragment.real_time_blur_view: RealtimeBlurView get() = requireView().findViewById(R.id.real_time_blur_view)
val Fragment.scroll_content_layout: View get() = requireView().findViewById(R.id.scroll_content_layout)
val Fragment.space: View get() = requireView().findViewById(R.id.space)
val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
