/*
 * Read-only holder of coin total, sign flag and draw counts, all nullable.
 */
package com.midavel.account.bean

class PickCoin {
    val cid: Int? = null
    val whether_sign: Boolean? = null
    val total_pick: Int? = null
    val draw_num: Int? = null
    val total_draw_num: Int? = null
}
