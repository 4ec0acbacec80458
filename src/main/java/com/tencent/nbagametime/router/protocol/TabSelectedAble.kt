/*
 * Tab-host contract whose defaults report index 0 and ignore page selection.
 */
package com.tencent.nbagametime.router.protocol

interface TabSelectedAble {

    /**
     * 页面对比
     */
    fun findPageIndex(pagePath: String): Int = 0

    /**
     * 页面切换
     */
    fun selectPage(pagePath: String) {}
}
