// Stand-in for kotlinx.android.synthetic (the Kotlin Android Extensions plugin, which no longer runs
// on Kotlin 1.9): views of layout activity_latest_detail_single_img, looked up by id as the plugin did.
package kotlinx.android.synthetic.main.activity_latest_detail_single_img

import com.tencent.nbagametime.R

/**
 * Every read searches the decor view again, unlike the plugin, which keeps found views in a cache
 * per activity; before a decor view exists, peekDecorView gives null and so does the read.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> find(root: android.view.View?, id: Int): T = root?.findViewById<android.view.View>(id) as T

val android.app.Activity.cl_content: android.view.View get() = find(window?.peekDecorView(), R.id.cl_content)
val android.app.Activity.fullscreen_content: com.jalmetec.klibrary.widget.imageview.NBAImageView get() = find(window?.peekDecorView(), R.id.fullscreen_content)
val android.app.Activity.img_pager: com.tencent.nbagametime.ui.widget.GestureCompatViewPager get() = find(window?.peekDecorView(), R.id.img_pager)
val android.app.Activity.img_pager_ly: android.view.View get() = find(window?.peekDecorView(), R.id.img_pager_ly)
val android.app.Activity.iv_arrow: android.widget.ImageView get() = find(window?.peekDecorView(), R.id.iv_arrow)
val android.app.Activity.iv_avatar: android.widget.ImageView get() = find(window?.peekDecorView(), R.id.iv_avatar)
val android.app.Activity.iv_back: android.widget.ImageView get() = find(window?.peekDecorView(), R.id.iv_back)
val android.app.Activity.iv_share: android.widget.ImageView get() = find(window?.peekDecorView(), R.id.iv_share)
val android.app.Activity.ll_account: android.view.View get() = find(window?.peekDecorView(), R.id.ll_account)
val android.app.Activity.new_feed_like: com.midavel.account.ui.view.FeedLikePreImgView get() = find(window?.peekDecorView(), R.id.new_feed_like)
val android.app.Activity.pager_indicator: android.view.View get() = find(window?.peekDecorView(), R.id.pager_indicator)
val android.app.Activity.root_layout: android.view.View get() = find(window?.peekDecorView(), R.id.root_layout)
val android.app.Activity.slide_close_layout: com.tencent.nbagametime.component.detail.SlideCloseLayout get() = find(window?.peekDecorView(), R.id.slide_close_layout)
val android.app.Activity.tv_channel: android.widget.TextView get() = find(window?.peekDecorView(), R.id.tv_channel)
val android.app.Activity.tv_mass: android.widget.TextView get() = find(window?.peekDecorView(), R.id.tv_mass)
val android.app.Activity.tv_name: android.widget.TextView get() = find(window?.peekDecorView(), R.id.tv_name)
val android.app.Activity.tv_operator: android.widget.TextView get() = find(window?.peekDecorView(), R.id.tv_operator)
val android.app.Activity.tv_pos: android.widget.TextView get() = find(window?.peekDecorView(), R.id.tv_pos)
val android.app.Activity.tv_publishTime: android.widget.TextView get() = find(window?.peekDecorView(), R.id.tv_publishTime)
val android.app.Activity.tv_title: android.widget.TextView get() = find(window?.peekDecorView(), R.id.tv_title)
