/*
 * Lets a view holder keep the item bound to it; the default binding only stores the item and
 * ignores the holder.
 */
package com.midavel.base.protocol

import androidx.recyclerview.widget.RecyclerView

/**
 * 绑定View数据协议
 */
interface WaterfallFlowBinderAble {

    // 当前Item绑定Data数据
    var itemData: Any?

    // 将当前业务数据传入ItemView
    // item 对应业务数据对象
    fun waterfallFlowHolder(holder: RecyclerView.ViewHolder , item: Any?) {
        itemData = item
    }
}
