/*
 * An abstract alias of the multitype ItemViewBinder that adds no members of its own.
 */
package com.tencent.nbagametime.ui.binder

import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder

abstract class BaseViewProvider<T : Any, VH : RecyclerView.ViewHolder> :
        ItemViewBinder<T, VH>()
