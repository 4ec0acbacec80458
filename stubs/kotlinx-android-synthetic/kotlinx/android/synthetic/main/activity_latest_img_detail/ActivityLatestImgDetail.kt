// Stand-in for kotlinx.android.synthetic (the Kotlin Android Extensions plugin, which no longer runs
// on Kotlin 1.9): views of layout activity_latest_img_detail, looked up by id as the plugin did.
package kotlinx.android.synthetic.main.activity_latest_img_detail

import com.tencent.nbagametime.R

/**
 * Every read repeats the search, where the plugin caches found views per activity or fragment; an
 * activity read gives null while peekDecorView has no decor yet, and a fragment read gives null
 * while its view is null.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> find(root: android.view.View?, id: Int): T = root?.findViewById<android.view.View>(id) as T

val android.app.Activity.btn_back_text: android.widget.TextView get() = find(window?.peekDecorView(), R.id.btn_back_text)
val androidx.fragment.app.Fragment.btn_back_text: android.widget.TextView get() = find(view, R.id.btn_back_text)
val android.app.Activity.btn_img_right: android.widget.ImageView get() = find(window?.peekDecorView(), R.id.btn_img_right)
val androidx.fragment.app.Fragment.btn_img_right: android.widget.ImageView get() = find(view, R.id.btn_img_right)
val android.app.Activity.btn_img_right2: android.widget.ImageView get() = find(window?.peekDecorView(), R.id.btn_img_right2)
val androidx.fragment.app.Fragment.btn_img_right2: android.widget.ImageView get() = find(view, R.id.btn_img_right2)
val android.app.Activity.flow_layout: com.jalmetec.library.widget.flowlayout.ContentStateLayout get() = find(window?.peekDecorView(), R.id.flow_layout)
val androidx.fragment.app.Fragment.flow_layout: com.jalmetec.library.widget.flowlayout.ContentStateLayout get() = find(view, R.id.flow_layout)
val android.app.Activity.iv_savePic: android.view.View get() = find(window?.peekDecorView(), R.id.iv_savePic)
val androidx.fragment.app.Fragment.iv_savePic: android.view.View get() = find(view, R.id.iv_savePic)
val android.app.Activity.layout_footer: android.view.View get() = find(window?.peekDecorView(), R.id.layout_footer)
val androidx.fragment.app.Fragment.layout_footer: android.view.View get() = find(view, R.id.layout_footer)
val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar get() = find(window?.peekDecorView(), R.id.toolbar)
val androidx.fragment.app.Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = find(view, R.id.toolbar)
val android.app.Activity.tv_img_desc: android.widget.TextView get() = find(window?.peekDecorView(), R.id.tv_img_desc)
val androidx.fragment.app.Fragment.tv_img_desc: android.widget.TextView get() = find(view, R.id.tv_img_desc)
val android.app.Activity.tv_title: android.widget.TextView get() = find(window?.peekDecorView(), R.id.tv_title)
val androidx.fragment.app.Fragment.tv_title: android.widget.TextView get() = find(view, R.id.tv_title)
val android.app.Activity.vp_layout_img: androidx.viewpager.widget.ViewPager get() = find(window?.peekDecorView(), R.id.vp_layout_img)
val androidx.fragment.app.Fragment.vp_layout_img: androidx.viewpager.widget.ViewPager get() = find(view, R.id.vp_layout_img)
val android.app.Activity.btn_back_ly: android.view.View get() = find(window?.peekDecorView(), R.id.btn_back_ly)
val androidx.fragment.app.Fragment.btn_back_ly: android.view.View get() = find(view, R.id.btn_back_ly)
