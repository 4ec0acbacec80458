/*
 * Gives the SmartRefreshLayout header, footer, refresh and load-more callbacks of OnMultiListener
 * empty default bodies, so a class implementing this interface overrides only the callbacks it
 * reacts to. The layout itself calls these methods; nothing here holds state or calls another
 * method.
 */
package com.tencent.nbagametime.component.subpage.mixed.ui

import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnMultiListener

/**
 * Any implementer inherits every body below, so overriding one callback leaves the rest as no-ops.
 */
interface NBAOnMultiListener:OnMultiListener {
    override fun onHeaderMoving(
        header: RefreshHeader?,
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        maxDragHeight: Int
    ) {

    }

    override fun onHeaderReleased(header: RefreshHeader?, headerHeight: Int, maxDragHeight: Int) {

    }

    /**
     * HeaderOrFooter开始刷新/加载
     */
    override fun onHeaderStartAnimator(header: RefreshHeader?, headerHeight: Int, maxDragHeight: Int) {

    }

    /**
     * HeaderOrFooter完成刷新/加载
     */
    override fun onHeaderFinish(header: RefreshHeader?, success: Boolean) {

    }

    override fun onFooterMoving(
        footer: RefreshFooter?,
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        footerHeight: Int,
        maxDragHeight: Int
    ) {

    }

    /**
     * HeaderOrFooter拖动状态改变时触发此回调
     * 用户完全释放拖动时触发
     */
    override fun onFooterReleased(footer: RefreshFooter?, footerHeight: Int, maxDragHeight: Int) {

    }

    /**
     * HeaderOrFooter开始刷新/加载
     */
    override fun onFooterStartAnimator(footer: RefreshFooter?, footerHeight: Int, maxDragHeight: Int) {

    }

    /**
     * HeaderOrFooter完成刷新/加载
     */
    override fun onFooterFinish(footer: RefreshFooter?, success: Boolean) {

    }

    /**
     * Left empty here, so an implementer that keeps this default does nothing when the user pulls
     * to refresh.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {

    }

    /**
     * Left empty here as well, so load-more stays a no-op unless an implementer overrides it.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }
}
