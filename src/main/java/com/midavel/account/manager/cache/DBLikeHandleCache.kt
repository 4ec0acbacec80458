/*
 * Keeps a local Room table of liked news items and their like counts, and updates it only after
 * the server's like or unlike call succeeds. handleItem takes one request at a time:
 * favoriteSubscribe stays undisposed while a call is in flight. getHandleItems reads the stored
 * row back. refreshCacheItems fetches the server's liked-id list and, when asked, wipes the table
 * and rebuilds it from that list in a background coroutine.
 */
package com.midavel.account.manager.cache

import android.content.Context
import android.util.Log
import com.midavel.account.manager.UserHandleManager
import com.midavel.account.manager.repository.AccountRepository
import com.midavel.apiservice.tools.ioToMain
import com.midavel.common.database.NbaDatabase
import com.midavel.common.database.entitys.FavoriteNewsRoomEntity
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Desc:入库实现点赞缓存功能
 */
class DBLikeHandleCache(val appContext: Context) : ItemLikeHandleCache {

    private val Tag = "DataBaseLikeCache"
    private val accountRepository = AccountRepository()


    /**
     * Returns (liked, count), where liked is true only when favStatus is 1, the value
     * catchFavorite writes for a like; returns null when the id has no row.
     */
    override fun getHandleItems(newId: String): Pair<Boolean, Long>? {
        val favoriteNewsRoomEntity = NbaDatabase.getInstance(appContext)
            .favoriteNewsDao()
            .getByNewsId(newId)

        return if (favoriteNewsRoomEntity != null)
            (favoriteNewsRoomEntity.favStatus == 1) to favoriteNewsRoomEntity.favCount
        else
            null
    }

    private var favoriteSubscribe: Disposable? = null
    override fun handleItem(
        isTag: Boolean,
        tagCount: Long,
        newId: String,
        tagCallBack: UserHandleManager.HandleCallBack<Pair<Boolean, Long>>
    ) {

        // A second like or unlike sent while one is in flight is dropped, and its callback is
        // never called.
        if (favoriteSubscribe != null && !favoriteSubscribe!!.isDisposed) {
            return
        }

        if (isTag) {
            // The new count is computed locally from the caller's count, for example 5 becomes 6,
            // and the server's reply is not used for it.
            val t = tagCount + 1
            favoriteSubscribe = accountRepository.likeArticle(newId).subscribe({
                catchFavorite(newId, 1, t)
                tagCallBack.onHandle(true to t)
                // Disposing here lets the guard above accept the next request. The error branch
                // also disposes, but it writes nothing and never calls the callback.
                favoriteSubscribe?.dispose()
            }, {
                favoriteSubscribe?.dispose()
            })
        } else {
            // The count is clamped at zero, so 3 becomes 2 and 0 stays 0.
            val t = if (tagCount - 1 >= 0) {
                tagCount - 1
            } else {
                0
            }
            favoriteSubscribe = accountRepository.unLikeArticle(newId).subscribe({
                catchFavorite(newId, 0, t)
                tagCallBack.onHandle(false to t)
                favoriteSubscribe?.dispose()
            }, {
                favoriteSubscribe?.dispose()
            })
        }
    }

    /**
     * Upserts by news id: it inserts a new row or overwrites the status and count of the existing
     * one.
     */
    private fun catchFavorite(newId: String, status: Int, favCount: Long) {
        val favoriteNewsRoomEntity = NbaDatabase.getInstance(appContext).favoriteNewsDao()
            .getByNewsId(newId)
        if (favoriteNewsRoomEntity == null) {
            NbaDatabase.getInstance(appContext).favoriteNewsDao().insert(
                FavoriteNewsRoomEntity(
                    newsId = newId, favCount = favCount,
                    favStatus = status
                )
            )
        } else {
            favoriteNewsRoomEntity.favStatus = status
            favoriteNewsRoomEntity.favCount = favCount
            NbaDatabase.getInstance(appContext).favoriteNewsDao().update(favoriteNewsRoomEntity)
        }
    }

    override fun refreshCacheItems(
        needRefreshCache: Boolean,
        onFinish: ((List<String>?) -> Unit)?
    ) {
        // The lambdas refer to this variable, so it is declared before the assignment.
        var subscription: Disposable? = null
        subscription =
            accountRepository.likeArticlesList()
                .observeOn(Schedulers.io())
                .map {
                    if (needRefreshCache) {
                        // resetLikes only launches a coroutine, so onFinish can run before the
                        // table has been rebuilt.
                        resetLikes(it)
                    }
                    it
                }.ioToMain()
                .subscribe({
                    onFinish?.invoke(it)
                    subscription?.dispose()
                }, {
                    // On failure the cache is left as it was, and the caller gets null instead of
                    // a list.
                    onFinish?.invoke(null)

                    Log.i(Tag, "fetch user collect failed ", it)
                    subscription?.dispose()
                })

    }

    private fun resetLikes(it: List<String>) {
        // GlobalScope ties this work to no lifecycle, so the rebuild finishes even if the caller
        // is gone.
        GlobalScope.launch(Dispatchers.IO) {
            delay(0)
            Log.i("UserHandleNewsManager", "resetLikes size = ${it.size} news = $it")
            // Clearing drops every stored count, so each rebuilt row starts at count 0 with status
            // 1.
            NbaDatabase.getInstance(appContext).favoriteNewsDao()
                .clear()
            // A duplicated id yields a single row, because cacheLikes skips ids that already
            // exist.
            for (i in it) {
                cacheLikes(i)
            }
        }
    }


    /**
     * Locking on this instance keeps the check and the insert from interleaving with another
     * cacheLikes call.
     */
    @Synchronized
    private fun cacheLikes(newId: String) {
        val favoriteEntity = NbaDatabase.getInstance(appContext)
            .favoriteNewsDao()
            .getByNewsId(newId)
        if (favoriteEntity == null) {
            NbaDatabase.getInstance(appContext).favoriteNewsDao().insert(
                FavoriteNewsRoomEntity(
                    newsId = newId, favCount = 0, favStatus = 1
                )
            )
        }
    }
}
