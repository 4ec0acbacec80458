/*
 * Tracks follow status per user id in an in-memory map. Only successful follow requests made
 * through this instance fill the map, so getAttentionCatch returns null for any user not yet
 * handled here.
 */
package com.midavel.account.manager.cache

import android.content.Context
import com.midavel.account.manager.UserHandleManager
import com.midavel.account.manager.repository.CommunityRepository
import com.midavel.apiservice.tools.ioToMain
import com.jalmetec.library.utils.ToastUtils
import io.reactivex.disposables.Disposable

/**
 * 关注的操作,采用内存缓存
 */

class MemoryAttentionHandleCache(val appContext: Context) : UserAttentionHandleCache {

    private val communityRepository = CommunityRepository()

    private var attentionSubscribe: Disposable? = null

    private val memoryCollectCache = HashMap<String, AttentionCacheItem>()

    override fun userAttention(
        status: Int,
        userId: Int,
        attentionCallback: UserHandleManager.HandleCallBack<Int>
    ) {
        // One request at a time: a call made while the previous one is still live returns without
        // calling back.
        if (attentionSubscribe?.isDisposed == false) return
        attentionSubscribe = communityRepository.attentionAuthor(userId, status).ioToMain()
            .subscribe({
                handleAttention(userId.toString(), it)
                attentionCallback.onHandle(it)
                attentionSubscribe?.dispose()
            }, { error ->
                error?.message?.let { ToastUtils.showLongToast(it) }
                // Failures leave the cache unchanged.
                attentionCallback.onFailed()
                attentionSubscribe?.dispose()
            })

    }


    override fun getAttentionCatch(userId: Int): Int? {
        return memoryCollectCache[userId.toString()]?.status
    }

    private fun handleAttention(userId: String, status: Int) {
        // The first time a user is seen, a new item is stored with the status and the function
        // returns; later results overwrite the existing item's status.
        val item = (memoryCollectCache[userId] ?: run {
            val initStatus = AttentionCacheItem()
            initStatus.status = status
            memoryCollectCache[userId] = initStatus
            return
        })
        item.status = status
    }

    class AttentionCacheItem {
        var status : Int = 0
    }



}
