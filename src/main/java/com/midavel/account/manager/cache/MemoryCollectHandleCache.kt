/*
 * Keeps an in-memory map from news id to collect state and sends collect or cancel-collect
 * requests through AccountRepository. refreshCacheItems fetches the logged-in user's collected ids
 * and, when asked, rebuilds the map from them; getHandleItems answers from that map. handleItem
 * allows one request at a time and reports through the caller's callback without writing to the
 * map.
 */
package com.midavel.account.manager.cache

import android.content.Context
import android.util.Log
import com.midavel.account.manager.AccountManager
import com.midavel.account.manager.CollectionType
import com.midavel.account.manager.UserHandleManager
import com.midavel.account.manager.repository.AccountRepository
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.event.AccountBusinessEvent
import com.jalmetec.library.utils.ToastUtils
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class MemoryCollectHandleCache
      (val appContext: Context) : ItemCollectHandleCache {
    private val accountRepository = AccountRepository()
    private val Tag = "MCollectHandleCache"
    // Keyed by news id; entries rebuilt by resetCollect carry status 1 and a count of 0.
    private val memoryCache = HashMap<String, CollectCacheItem>()
    // Null or disposed means no request is in flight; both result branches of handleItem dispose
    // it to reopen the gate.
    private var collectSubscribe: Disposable? = null

    // Null means the id has no entry, which callers can tell apart from not collected; only status
    // 1 reads as true, e.g. after a reset with ["a"], "a" gives (true, 0) and "b" gives null.
    override fun getHandleItems(newId: String): Pair<Boolean, Long>? {
        val item = memoryCache[newId] ?: return null
        return Pair(item.collectStatus == 1, item.collectNum)
    }
    override fun handleItem(
        isTag: Boolean,
        tagCount: Long,
        newId: String,
        tagCallBack: UserHandleManager.HandleCallBack<Pair<Boolean, Long>>
    ) {
        // Ignore the call while a previous request is still pending
        val noResponse = (collectSubscribe?.isDisposed ?: true)
        if (!noResponse) return
        val collectionType = if (isTag) CollectionType.Collect else CollectionType.CancelCollect
        val subscribe = accountRepository.collectionNews(
            AccountManager.getInstance().userInfo.userId, newId, collectionType.type
        ).subscribe({
            // Success posts the same event for both collect and cancel, then echoes the caller's
            // isTag and tagCount unchanged rather than a server value.
            EventBus.getDefault().post(AccountBusinessEvent.UserCollectNewsEvent(false, newId))
            tagCallBack.onHandle(Pair(isTag, tagCount))
            collectSubscribe?.dispose()
        }, {
            it.message?.let { message -> ToastUtils.showLongCustomToast(message) }
            tagCallBack.onFailed()
            collectSubscribe?.dispose()
        })
        collectSubscribe = subscribe
    }
    private fun catchCollect(newId: String, status: Int, favCount: Long) {
        val item = memoryCache[newId]
        if (item == null) {
            val cacheItem = CollectCacheItem(newId)
            cacheItem.collectNum = favCount
            cacheItem.collectStatus = status
            memoryCache[newId] = cacheItem
            return
        }
        item.collectNum = favCount
        item.collectStatus = status
    }

    class CollectCacheItem(val newId: String) {
        var collectStatus = 0
        var collectNum: Long = 0
    }

    override fun refreshCacheItems(
        needRefreshCache: Boolean,
        onFinish: ((List<String>?) -> Unit)?
    ) {
        // Anything other than true ends the call without invoking onFinish, so a caller waiting on
        // it gets no callback.
        if (AccountManager.getInstance().isLogin() != true) {
            return
        }

        val fetchUserLikeNew = accountRepository.fetchUserCollectNews(
            AccountManager.getInstance().userInfo.customId
        ).observeOn(Schedulers.io()).map {
            // This map step runs on the io scheduler, which is why resetCollect hands the cache
            // change over to the main thread.
            if (needRefreshCache) resetCollect(it)
            it
        }
        var subscribe: Disposable? = null
        subscribe = fetchUserLikeNew.ioToMain().subscribe({
            onFinish?.invoke(it)
            subscribe?.dispose()
        }, {
            // Failure passes null to onFinish, distinct from an empty list of ids.
            onFinish?.invoke(null)
            Log.i(Tag, "fetch user collect failed ", it)
            subscribe?.dispose()
        })
    }

    private fun resetCollect(it: List<String>) {
        // Clears before refilling, so ids absent from the fresh list drop out of the cache
        // entirely.
        GlobalScope.launch(Dispatchers.Main) {
            delay(0)
            memoryCache.clear()
            it.forEach {
                val item = CollectCacheItem(it)
                item.collectStatus = 1
                memoryCache[it] = item
            }
        }
    }
}
