/*
 * Keeps a local Room cache of the user's liked and collected news in step with the server, and
 * answers like and collect queries from that cache. Toggle calls first send a request through the
 * account repository. On success they write or delete the local row and report the new state
 * through a callback. Refresh calls fetch the full server lists and can rewrite the cache tables
 * in the background. init or setAppContext must run before any method that touches the database,
 * since every cache access goes through appContext.
 */
package com.midavel.account.manager

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.midavel.account.bean.UserBrowsHistory
import com.midavel.account.manager.repository.AccountRepository
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.event.AccountBusinessEvent
import com.midavel.common.database.NbaDatabase
import com.midavel.common.database.entitys.CollectionNewsRoomEntity
import com.midavel.common.database.entitys.FavoriteNewsRoomEntity
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@SuppressLint("StaticFieldLeak")
object UserHandleNewsManager {

    /**
     * Each disposable tracks one request. The collection and favorite ones also act as busy flags,
     * so toggles ignore calls while a request is pending.
     */
    private var collectionDisposable: Disposable? = null
    private var favoriteDisposable: Disposable? = null
    private var preloadDisposable: Disposable? = null
    private var likesDisposable: Disposable? = null
    private var collectionsDisposable: Disposable? = null
    private val accountRepository = AccountRepository()

    fun interface HandleCallBack<T> {
        fun onHandle(t: T)
    }

    /**
     * lateinit: reading it before init or setAppContext throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context
    fun getAppContext(): Context {
        return appContext
    }

    /**
     * Returns the larger of the given count and the cached one, so a locally bumped count survives
     * a lower server value. For example, cached 11 and given 10 yields 11; with no row it yields
     * the given count.
     */
    fun getMaxFavoriteCount(favoriteCount: Long, newId: String): Long {
        val favoriteNewsRoomEntity =
            NbaDatabase.getInstance(appContext).favoriteNewsDao()
                .getByNewsId(newId)
        return if (favoriteNewsRoomEntity != null && favoriteNewsRoomEntity.favCount > favoriteCount) {
            favoriteNewsRoomEntity.favCount
        } else {
            favoriteCount
        }
    }

    fun getBrowsHistory(): Observable<UserBrowsHistory> =
        accountRepository.fetchBrowsHistory()

    /**
     * Returns the intended new state at once, before the server answers. When collecting and a row
     * already exists, no request is sent and the callback is not invoked.
     */
    fun toggleCollect(newId: String, call: HandleCallBack<Boolean>): Boolean {
        // A logged-out user always reads as not collected, so for them this always aims at
        // collecting.
        val result = !isCollected(newId)

        if (result) {
            if (NbaDatabase.getInstance(appContext).collectNewsDao().getByNewsId(newId) == null) {
                submitCollection(newId, CollectionType.Collect, call)
            }
        } else {
            submitCollection(newId, CollectionType.CancelCollect, call)
        }
        return result
    }

    fun init(context: Context) {
        setAppContext(context.applicationContext)
    }

    /**
     * Logged-out users read as not collected, whatever rows remain in the table.
     */
    fun isCollected(newId: String): Boolean {
        val isLogin = AccountManager.getInstance().isLogin()
        if (!isLogin) {
            return false
        }
        return NbaDatabase.getInstance(appContext).collectNewsDao()
            .getByNewsId(newId) != null
    }

    fun isLiked(newId: String): Boolean {
        val isLogin = AccountManager.getInstance().isLogin()
        if (!isLogin) {
            return false
        }
        return NbaDatabase.getInstance(appContext).favoriteNewsDao()
            .getByNewsId(newId) != null
    }

    /**
     * The callback fires only on success; on failure the cache stays as it was and nothing is
     * reported.
     */
    fun toggleLike(
        newId: String,
        favorite: Long,
        favCallback: HandleCallBack<Boolean>,
    ) {
        // Drops the call while an earlier like or unlike is still pending. Both handlers dispose
        // the field, which lets the next call through.
        if (favoriteDisposable != null && !favoriteDisposable!!.isDisposed) {
            return
        }
        if (!isLiked(newId)) {
            favoriteDisposable =
                accountRepository.likeArticle(news_id = newId)
                    .subscribe({
                        // Stores favorite plus one locally, so a count of 10 is cached as 11.
                        updateFavoriteCount(newId, favorite)
                        favCallback.onHandle(true)
                        favoriteDisposable?.dispose()
                    }, {
                        favoriteDisposable?.dispose()
                    })
        } else {
            favoriteDisposable = accountRepository.unLikeArticle(news_id = newId)
                .subscribe({
                    removeFavorite(newId)
                    favCallback.onHandle(false)
                    favoriteDisposable?.dispose()
                }, {
                    favoriteDisposable?.dispose()
                })
        }
    }

    /**
     * Fetches the server's collected ids; the callback gets the list, or null on failure.
     */
    fun refreshCollections(
        withChange: Boolean = true,
        callBack: ((List<String>?) -> Unit)? = null,
    ) {
        Log.i(
            "UserHandleNewsManager",
            "refreshUserCollection  has callBack  ${callBack != null}"
        )
        // Cancels any earlier fetch so only the latest result reaches a callback.
        collectionsDisposable?.dispose()
        val customId = AccountManager.getInstance().userInfo.customId
        collectionsDisposable =
            accountRepository.fetchUserCollectNews(userId = customId)
                .observeOn(Schedulers.io())
                .map {
                    if (withChange) {
                        resetCacheCollections(it)
                    }
                    it
                }
                .ioToMain()
                .subscribe({
                    callBack?.invoke(it)
                    collectionsDisposable?.dispose()
                }, {
                    callBack?.invoke(null)
                    Log.i("UserHandleNewsManager", "fetch user collect failed ", it)
                    collectionsDisposable?.dispose()
                })
    }

    /**
     * Same flow as refreshCollections, over the liked-articles list and the favorites table.
     */
    fun refreshLikes(withChange: Boolean = true, callBack: ((List<String>?) -> Unit)? = null) {
        likesDisposable =
            accountRepository.likeArticlesList()
                .observeOn(Schedulers.io())
                .map {
                    if (withChange) {
                        resetLikes(it)
                    }
                    it
                }
                .ioToMain()
                .subscribe({
                    callBack?.invoke(it)
                    likesDisposable?.dispose()
                }, {
                    callBack?.invoke(null)
                    Log.i("UserHandleNewsManager", "fetch user collect failed ", it)
                    likesDisposable?.dispose()
                })

    }

    /**
     * Refreshes likes and collections together, starting the collections result after delayMillis,
     * and calls finish once both have answered.
     */
    fun preloadData(delayMillis: Long, finish: () -> Unit) {
        try {
            preloadDisposable?.dispose()
            // Each fetch is wrapped so that its callback emits one Unit. Because those callbacks
            // run on both success and failure, a failed fetch still counts as answered.
            val refreshLikes =
                Observable.create<Unit> { emitter -> refreshLikes(true) { emitter.onNext(Unit) } }
                    .subscribeOn(Schedulers.io())
            val refreshCollectionsDelay = Observable.create<Unit> {
                refreshCollections(
                    true
                ) { likes -> it.onNext(Unit) }
            }
                .delay(delayMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())

            // zipWith waits for one value from each side, so finish runs after the slower of the
            // two; the error branch also calls finish.
            preloadDisposable = refreshLikes.zipWith(refreshCollectionsDelay) { _, _ -> Unit }
                .ioToMain().subscribe({
                    finish()
                }, {
                    finish()
                }, {})
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun removeFavorite(newId: String) {
        NbaDatabase.getInstance(appContext).favoriteNewsDao()
            .delete(
                FavoriteNewsRoomEntity(
                    newsId = newId
                )
            )
    }

    /**
     * Replaces the whole collection table with the server list: it clears the table first, then
     * inserts each id.
     */
    private fun resetCacheCollections(newIds: List<String>) {
        GlobalScope.launch(Dispatchers.IO) {
            delay(0)

            Log.i("UserHandleNewsManager", "collection size = ${newIds.size} news = ${newIds}")
            NbaDatabase.getInstance(appContext).collectNewsDao().clear()
            // insertCollection skips ids already present, so duplicates in the list give one row.
            newIds.forEach {
                insertCollection(it)
            }
        }
    }

    private fun resetLikes(newIds: List<String>) {
        GlobalScope.launch(Dispatchers.IO) {
            delay(0)
            Log.i("UserHandleNewsManager", "resetLikes size = ${newIds.size} news = ${newIds}")
            NbaDatabase.getInstance(appContext).favoriteNewsDao().clear()
            newIds.forEach {
                insertFavorite(it)
            }
        }
    }

    /**
     * Shares the manager object's lock with insertFavorite, so each check and its insert are not
     * split by another insert.
     */
    @Synchronized
    private fun insertCollection(newsId: String) {
        if (NbaDatabase.getInstance(appContext).collectNewsDao()
                .getByNewsId(newsId) == null
        ) {
            Log.i("cacheCollection", "newId = $newsId")
            NbaDatabase.getInstance(appContext).collectNewsDao()
                .insert(
                    CollectionNewsRoomEntity(
                        newsId = newsId
                    )
                )
        }
    }

    /**
     * Inserts a new row or updates the existing one. In both cases the stored count is
     * favoriteCount plus one, not the cached count plus one.
     */
    private fun updateFavoriteCount(newId: String, favoriteCount: Long) {
        val favoriteNewsRoomEntity =
            NbaDatabase.getInstance(appContext).favoriteNewsDao()
                .getByNewsId(newId)
        if (favoriteNewsRoomEntity == null) {
            NbaDatabase.getInstance(appContext).favoriteNewsDao()
                .insert(
                    FavoriteNewsRoomEntity(
                        newsId = newId,
                        favCount = favoriteCount + 1
                    )
                )
        } else {
            favoriteNewsRoomEntity.favCount = favoriteCount + 1
            NbaDatabase.getInstance(appContext).favoriteNewsDao()
                .update(favoriteNewsRoomEntity)
        }
    }

    @Synchronized
    private fun insertFavorite(newsId: String) {
        if (NbaDatabase.getInstance(appContext).favoriteNewsDao()
                .getByNewsId(newsId) == null
        ) {
            Log.i("cacheCollection", "newId = $newsId")
            NbaDatabase.getInstance(appContext).favoriteNewsDao()
                .insert(
                    FavoriteNewsRoomEntity(
                        newsId = newsId
                    )
                )
        }
    }

    /**
     * Applies a confirmed collect or cancel to the cache; any other type leaves it untouched.
     */
    private fun updateCollection(type: CollectionType, newsId: String) {
        if (type == CollectionType.Collect) {
            val collectionNewsRoomEntity = CollectionNewsRoomEntity()
            collectionNewsRoomEntity.newsId = newsId
            NbaDatabase.getInstance(appContext).collectNewsDao()
                .insert(collectionNewsRoomEntity)
        } else if (type == CollectionType.CancelCollect) {
            NbaDatabase.getInstance(appContext).collectNewsDao()
                .deleteForNewsId(newsId)
        }
    }

    /**
     * Uses the same busy gate as toggleLike. On success it posts a collect event, updates the
     * cache, then reports true for Collect and false for a cancel. Failures give no callback.
     */
    private fun submitCollection(newId: String, type: CollectionType, back: HandleCallBack<Boolean>) {
        if (collectionDisposable != null && !collectionDisposable!!.isDisposed) {
            return
        }
        // Sends userId here, while refreshCollections looks up by customId.
        val id = AccountManager.getInstance().userInfo.userId
        collectionDisposable = accountRepository.collectionNews(id, newId, type.type)
            .subscribe({
                EventBus.getDefault().post(AccountBusinessEvent.UserCollectNewsEvent(false, newId))
                updateCollection(type, newId)
                back.onHandle(type == CollectionType.Collect)
                collectionDisposable?.dispose()
            }, {
                collectionDisposable?.dispose()
            })
    }

    /**
     * Wipes every table of the database, not only the news caches; any exception is printed and
     * ignored.
     */
    fun clearCache() {
        try {
            NbaDatabase.getInstance(appContext).clearAllTables()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * init passes the application context here.
     */
    fun setAppContext(context: Context) {
        this.appContext = context
    }
}
