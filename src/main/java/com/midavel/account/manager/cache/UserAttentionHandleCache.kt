/*
 * Contract pairing a per-user status change, reported through a HandleCallBack of Int, with a
 * nullable cached Int lookup by user id.
 */
package com.midavel.account.manager.cache

import com.midavel.account.manager.UserHandleManager

interface UserAttentionHandleCache {
    fun userAttention(status: Int, userId: Int, favCallback: UserHandleManager.HandleCallBack<Int>)
    fun getAttentionCatch(userId: Int):Int?
}
