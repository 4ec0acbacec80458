package com.tencent.nbagametime.ui.dialog

/**
 * order dialog call
 *
 * @property order 弹出顺序
 * @property event 弹出事件
 */
class DialogOrderCall(
    val order: Int,
    val event: DialogEvent // 弹出
)
