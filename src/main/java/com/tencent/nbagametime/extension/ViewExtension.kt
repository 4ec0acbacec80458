/*
 * Helpers for the multitype pool, TextView fonts, ViewPager2 pages and the media player.
 * registerType registers binders with the always-zero linker. getType resolves a class back to its
 * registered position. setCurrentActive forwards an active flag to the object behind the pager's
 * current page. changeCurrentMediaItem swaps the playing media item for fresh data about the same
 * video.
 */
package com.tencent.nbagametime.extension

import android.graphics.Typeface
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.midavel.base.interfaces.ActiveAble
import com.midavel.base.protocol.CacheFragmentStateAdapter
import com.midavel.base.utils.ThemeUtils
import com.jalmetec.function.flowmedia.FlowMedia2
import com.jalmetec.function.flowmedia.model.MediaItem
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypePool

/**
 * Registering with NbaRecyclerDefaultLinker ties each class to the binder given here.
 */
fun <T> MultiTypePool.registerType(clazz: Class<out T>, binder: ItemViewBinder<T, *>) {
    register(clazz, binder, NbaRecyclerDefaultLinker())
}

fun TextView.alibabaFontStyle() {
    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
}

fun TextView.voteFontStyle() {
    typeface = ThemeUtils.getFontKnockout_C67(context)
}

fun TextView.fontKnockoutHTF67() {
    typeface = ThemeUtils.getKnockout_HTF67(context)
}

@Throws(Exception::class)
fun MultiTypePool.getType(clazz: Class<*>): Int {
    // firstIndexOf gives -1 for a class that was never registered, and this becomes an exception
    // instead of a bad view type.
    return firstIndexOf(clazz).let {
        if (it == -1)
            throw Exception(
                "$clazz 未找到 是否注册了此Binder 并且没有添加特殊的Linker"
            )
        else it
    }
}

fun ViewPager2.setCurrentActive(isActive: Boolean) {
    val adapter = this.adapter
    val itemCount = adapter?.itemCount ?: 0
    val currentItem = this.currentItem

    // The bounds check skips empty adapters and a stale currentItem. Only
    // CacheFragmentStateAdapter can supply the page object through getIndex.
    if (adapter is CacheFragmentStateAdapter && currentItem < itemCount) {
        val any = adapter.getIndex(currentItem)
        // Pages that do not implement ActiveAble are left alone.
        if (any is ActiveAble) {
            any.setActive(isActive)
        }
    }
}

/**
 * Nothing changes if nothing is playing, if the converter returns no MediaItem, or if the vids
 * differ.
 */
fun FlowMedia2.changeCurrentMediaItem(any: Any) {
    // 新数据与当前播放的是同一视频时，替换当前播放的MediaItem
    mediaController?.mMediaItem?.let { currentMediaItem ->
        playDataConverter?.getData(any)?.let { newMediaItem ->
            if (newMediaItem is MediaItem && currentMediaItem.vid == newMediaItem.vid) {
                this.mediaController?.mMediaItem = newMediaItem
            }
        }
    }
}
