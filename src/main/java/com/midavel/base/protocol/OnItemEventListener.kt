/*
 * Callbacks for list item events; every method has a default, so implementers override only what
 * they need, and each Boolean result defaults to false.
 */
package com.midavel.base.protocol

interface OnItemEventListener {
    /**
     * 点击事件
     */
    fun onClick(clickData: Any?): Boolean {
        return false
    }

    /**
     * 分享回调
     */
    fun onShare(feed: Any?) {

    }

    /**
     * 收藏回调
     */
    fun onCollected(feed: Any?, isCollected: Boolean): Boolean {
        return false
    }

    /**
     * 暴露回调
     *
     * 可空实现
     */
    fun onExpose(exposeData: Any) {
        // nothing
    }

    // 点赞回调
    fun onFavorite(isFav: Boolean, feed: Any?): Boolean {
        return false
    }
}
