@file:JvmName("TaskPresenterKt")

package com.tencent.nbagametime.component.pvalue

// An empty entry resets the accumulated value to 1; numeric entries are AND-ed into it.
fun isSignRuleAble(list: List<String>): Boolean {
    // Starting at 0, rule stays 0 until a blank entry. ["", "2"] gives 1 and 2 = 0, so true; ["",
    // "3"] gives 1, so false.
    var rule = 0
    if (list.isEmpty()) {
        return false
    }
    list.forEach {
        if (it == "") {
            rule = 1
        } else {
            rule = rule and it.toInt()
        }
    }
    return if (rule == 0) true else false
}
