/*
 * Kotlin extension helpers for list and pager screens. They register binders into a MultiTypePool
 * with a linker, look up the index of a registered class, switch TextView typefaces, and pass an
 * active flag to the fragment a ViewPager2 is showing.
 */
package com.midavel.account.ui.dialog

import android.graphics.Typeface
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.midavel.base.interfaces.ActiveAble
import com.midavel.base.protocol.CacheFragmentStateAdapter
import com.midavel.base.utils.ThemeUtils
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypePool

fun <T> MultiTypePool.registerType(clazz: Class<out T>, binder: ItemViewBinder<T, *>) {
    // Each registration pairs the binder with its own new NbaRecyclerDefaultLinker instance.
    this.register(clazz, binder, NbaRecyclerDefaultLinker<T>())
}
/**
 * 直接简易设置加粗
 */
fun TextView.alibabaFontStyle() {
    this.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
}

fun TextView.voteFontStyle(){
        this.typeface= ThemeUtils.getFontKnockout_C5(context)

}

fun TextView.fontKnockoutHTF67(){
        this.typeface= ThemeUtils.getKnockout_HTF67(context)
}


/** 找出注册种类的下标 不存在则抛异常
 * 未找到可以复用的Linker的 情况*/
@Throws(Exception::class)
fun MultiTypePool.getType(clazz: Class<*>): Int {
    // firstIndexOf gives -1 for an unregistered class. That result becomes an exception naming the
    // class, so callers never receive -1.
    return this.firstIndexOf(clazz)
            .also {
                if (it == -1) {
                    throw Exception("$clazz 未找到 是否注册了此Binder 并且没有添加特殊的Linker")
                }
            }
}

fun ViewPager2.setCurrentActive(isActive: Boolean) {
    val count = this.adapter?.itemCount ?: 0
    // With a null adapter the count is 0 and this check fails. Adapters other than
    // CacheFragmentStateAdapter, and fragments that are not ActiveAble, are skipped without
    // notice.
    if ((this.adapter is CacheFragmentStateAdapter) && this.currentItem < count) {
        val currentFragment = (this.adapter as CacheFragmentStateAdapter).getIndex(this.currentItem)
        if (currentFragment is ActiveAble) {
            currentFragment.setActive(isActive)
        }
    }
}
