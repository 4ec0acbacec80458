// Stand-in for kotlinx.android.synthetic (the Kotlin Android Extensions plugin, which no longer runs
// on Kotlin 1.9): views of layout fragment_home_list, looked up by id as the plugin did.
package kotlinx.android.synthetic.main.fragment_home_list

import com.tencent.nbagametime.R

/**
 * Each read searches the fragment's view again, unlike the plugin, which cached found views and
 * cleared them in onDestroyView.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> find(root: android.view.View?, id: Int): T = root?.findViewById<android.view.View>(id) as T

/**
 * Fragment.view is null before onCreateView returns and after onDestroyView, so reads then yield
 * null, as the plugin's did.
 */
val androidx.fragment.app.Fragment.ai_chat_ft: android.widget.FrameLayout get() = find(view, R.id.ai_chat_ft)
val androidx.fragment.app.Fragment.home_gift_activity_flt: android.widget.FrameLayout get() = find(view, R.id.home_gift_activity_flt)
val androidx.fragment.app.Fragment.home_option_img: android.widget.ImageView get() = find(view, R.id.home_option_img)
val androidx.fragment.app.Fragment.home_search: android.widget.ImageView get() = find(view, R.id.home_search)
val androidx.fragment.app.Fragment.home_tab_option_tips: android.widget.FrameLayout get() = find(view, R.id.home_tab_option_tips)
val androidx.fragment.app.Fragment.home_top: android.widget.FrameLayout get() = find(view, R.id.home_top)
val androidx.fragment.app.Fragment.iv_home_logo: android.widget.ImageView get() = find(view, R.id.iv_home_logo)
val androidx.fragment.app.Fragment.iv_home_tab_close: android.widget.ImageView get() = find(view, R.id.iv_home_tab_close)
val androidx.fragment.app.Fragment.iv_home_top_ad: com.tencent.nbagametime.nba.ad.NbaAdView get() = find(view, R.id.iv_home_top_ad)
val androidx.fragment.app.Fragment.loading_lottie_bg: com.airbnb.lottie.LottieAnimationView get() = find(view, R.id.loading_lottie_bg)
val androidx.fragment.app.Fragment.pager: com.tencent.nbagametime.ui.HomeNbaVideoViewPager get() = find(view, R.id.pager)
val androidx.fragment.app.Fragment.search_input: android.widget.FrameLayout get() = find(view, R.id.search_input)
val androidx.fragment.app.Fragment.tab_layout: com.google.android.material.tabs.TabLayout get() = find(view, R.id.tab_layout)
val androidx.fragment.app.Fragment.text_switcher: android.widget.TextSwitcher get() = find(view, R.id.text_switcher)
val androidx.fragment.app.Fragment.top_ll: android.widget.LinearLayout get() = find(view, R.id.top_ll)
val androidx.fragment.app.Fragment.tv_home_tab_tips: android.widget.TextView get() = find(view, R.id.tv_home_tab_tips)
