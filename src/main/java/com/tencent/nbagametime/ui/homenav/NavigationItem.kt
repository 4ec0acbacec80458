/*
 * Contract for a navigation tab that a host can index, title, select and wire to a click listener.
 * isOperation defaults to false.
 */
package com.tencent.nbagametime.ui.homenav

import android.view.View

interface NavigationItem {

    fun getIndex(): Int

    fun setIndex(index: Int)

    fun setTitle(title: String)

    fun getView(): View

    fun setTabSelected(p: Boolean)

    fun setTabOnClick(onClickListener: View.OnClickListener)

    //可能会有运营item
    fun isOperation(): Boolean = false
}
