/*
 * isCanShow is the inverse of state, so the default state of true gives isCanShow false.
 */
package com.midavel.account.bean

data class TeenagerAlertStatus(val state: Boolean = true) {
    val isCanShow
        get() = !state
}
