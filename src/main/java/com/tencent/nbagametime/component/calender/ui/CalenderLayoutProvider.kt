/*
 * Supplies layout managers for the cell and header lists; the header manager is optional and
 * defaults to null.
 */
package com.tencent.nbagametime.component.calender.ui

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

interface CalenderLayoutProvider {
    fun cellLayoutManager(context: Context): RecyclerView.LayoutManager
    fun headerLayoutManager(context: Context): RecyclerView.LayoutManager? = null
}
