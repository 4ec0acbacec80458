/*
 * Subclasses RecyclerView.ItemDecoration without overriding any of its methods.
 */
package com.tencent.nbagametime.ui.more.pValue

import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration : RecyclerView.ItemDecoration()
