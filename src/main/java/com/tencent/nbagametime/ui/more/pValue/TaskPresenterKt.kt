/*
 * Checks the daily P value strings: an empty list or any empty entry gives false, and every other
 * entry is parsed with toInt.
 */
@file:JvmName("TaskPresenterKt")

package com.tencent.nbagametime.ui.more.pValue

/**
 * 判空所有配置, 若有空则全部不显示
 */
fun isAllZeroPoints(list: List<String>): Boolean {
    if (list.isEmpty()) {
        return false
    } else {
        var unZeroPoint = 0
        for (it in list) {
            if (it != "") {
                unZeroPoint = unZeroPoint and it.toInt()
            } else {
                return false
            }

        }
        return unZeroPoint == 0
    }
}
