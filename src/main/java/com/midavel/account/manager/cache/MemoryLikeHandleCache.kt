/*
 * Holds an in-memory map from news id to like state, rebuilt by refreshCacheItems from the user's
 * liked-article list and read by getHandleItems. handleItem sends likeArticle or unLikeArticle,
 * one request at a time, and returns the caller's own values through the callback without changing
 * the map or posting an event.
 */
package com.midavel.account.manager.cache

import android.content.Context
import android.util.Log
import com.midavel.account.manager.UserHandleManager
import com.midavel.account.manager.repository.AccountRepository
import com.midavel.apiservice.tools.ioToMain
import com.jalmetec.library.utils.ToastUtils
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MemoryLikeHandleCache(val appContext: Context) : ItemLikeHandleCache {
    private val accountRepository = AccountRepository()
    private val Tag = "MemoryLikeHandleCache"
    /**
     * Keyed by news id; only entries created by resetLikes are stored, each with status 1.
     */
    private val memoryCache = HashMap<String, LikeCacheItem>()
    private var favoriteSubscribe: Disposable? = null

    /**
     * Null means no entry; only likeStatus 1 reads as liked, and entries from resetLikes carry a
     * count of 0, so a reset with ["x"] makes "x" give (true, 0).
     */
    override fun getHandleItems(newId: String): Pair<Boolean, Long>? {
        val item = memoryCache[newId] ?: return null
        return Pair(item.likeStatus == 1, item.likeNum)
    }

    override fun handleItem(
        isTag: Boolean,
        tagCount: Long,
        newId: String,
        tagCallBack: UserHandleManager.HandleCallBack<Pair<Boolean, Long>>
    ) {
        // Ignore the call while a previous request is still pending
        val noResponse = favoriteSubscribe?.isDisposed ?: true
        if (!noResponse) return

        // Each branch stores its Disposable in favoriteSubscribe, which blocks further calls until
        // a result branch disposes it.
        if (isTag) {
            favoriteSubscribe = accountRepository.likeArticle(newId).subscribe({
                tagCallBack.onHandle(Pair(true, tagCount))
                favoriteSubscribe?.dispose()
            }, {
                it.message?.let { message -> ToastUtils.showLongCustomToast(message) }
                tagCallBack.onFailed()
                favoriteSubscribe?.dispose()
            })
        } else {
            favoriteSubscribe = accountRepository.unLikeArticle(newId).subscribe({
                tagCallBack.onHandle(Pair(false, tagCount))
                favoriteSubscribe?.dispose()
            }, {
                ToastUtils.showLongCustomToast(it.message)
                tagCallBack.onFailed()
                favoriteSubscribe?.dispose()
            })
        }
    }

    private fun catchFavorite(newId: String, status: Int, favCount: Long) {
        val item = memoryCache[newId]
        if (item == null) {
            val cacheItem = LikeCacheItem(newId)
            cacheItem.likeNum = favCount
            cacheItem.likeStatus = status
            memoryCache[newId] = cacheItem
            return
        }
        item.likeNum = favCount
        item.likeStatus = status
    }

    class LikeCacheItem(val newId: String) {
        var likeStatus = 0
        var likeNum: Long = 0
    }

    override fun refreshCacheItems(
        needRefreshCache: Boolean,
        onFinish: ((List<String>?) -> Unit)?
    ) {
        // There is no login check here, and likeArticlesList takes no user id.
        val fetchUserLikeNew = accountRepository.likeArticlesList().observeOn(Schedulers.io()).map {
            if (needRefreshCache) resetLikes(it)
            it
        }
        var subscribe: Disposable? = null
        // ioToMain delivers results on the main thread, so onFinish runs there; null is passed on
        // failure instead of a list.
        subscribe = fetchUserLikeNew.ioToMain().subscribe({
            onFinish?.invoke(it)
            subscribe?.dispose()
        }, {
            onFinish?.invoke(null)
            Log.i(Tag, "fetch user collect failed ", it)
            subscribe?.dispose()
        })
    }

    private fun resetLikes(it: List<String>) {
        // The list is mapped on the io scheduler, so the clear-and-refill is posted to the main
        // thread; ids missing from the new list are dropped.
        GlobalScope.launch(Dispatchers.Main) {
            delay(0)
            Log.i("UserHandleNewsManager", "resetLikes size = ${it.size} news = ${it}")
            memoryCache.clear()
            it.forEach {
                val item = LikeCacheItem(it)
                item.likeStatus = 1
                memoryCache[it] = item
            }
        }
    }
}
