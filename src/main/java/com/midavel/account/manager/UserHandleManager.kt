/*
 * Keeps the application context and the per-item handle caches for likes, collects and user
 * follows, plus read-history calls to AccountRepository. init must run before Fav, Collect or
 * CommunityAttention is first used, because each builds its cache from appContext when first
 * accessed. refreshUserNewsState refreshes the Fav and Collect caches in parallel on io threads
 * and calls finish once both have reported. Each nested object only forwards its calls to its
 * memory cache.
 */
package com.midavel.account.manager

import android.content.Context
import com.midavel.account.bean.UserBrowsHistory
import com.midavel.account.manager.cache.ItemCollectHandleCache
import com.midavel.account.manager.cache.ItemLikeHandleCache
import com.midavel.account.manager.cache.MemoryAttentionHandleCache
import com.midavel.account.manager.cache.MemoryCollectHandleCache
import com.midavel.account.manager.cache.MemoryLikeHandleCache
import com.midavel.account.manager.cache.UserAttentionHandleCache
import com.midavel.account.manager.repository.AccountRepository
import com.midavel.apiservice.tools.ioToMain
import com.midavel.common.database.NbaDatabase
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object UserHandleManager {
    const val Tag = "UserHandleNewsManager"
    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context
    /**
     * Empties every table of NbaDatabase. Failures are printed and swallowed, so callers carry on
     * as if the clear worked.
     */
    fun clearHandleCache() {
        try {
            NbaDatabase.getInstance(appContext).clearAllTables()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Stores the application context rather than the given one, so this singleton never holds an
     * Activity.
     */
    fun init(context: Context) {
        this.appContext = context.applicationContext
    }

    /**
     * The running refresh, kept so a new call can cancel it before starting another.
     */
    private var refreshState: Disposable? = null
    fun refreshUserNewsState(delayTime: Long = 0L, finish: () -> Unit) {
        try {
            // Cancels any earlier refresh so its finish callback cannot fire after this one
            // starts.
            refreshState?.dispose()
            // The first source signals once the Fav cache refresh reports back. false is passed as
            // needRefreshCache.
            refreshState = Observable.create<Unit> { emitter: ObservableEmitter<Unit> ->
                Fav.refreshCacheItems(false) {
                    emitter.onNext(Unit)
                }
            }
                .subscribeOn(Schedulers.io())
                .zipWith(Observable.create<Unit> { emitter: ObservableEmitter<Unit> ->
                    Collect.refreshCacheItems(false) {
                        // delayTime applies only to this Collect signal. With delayTime 500,
                        // finish comes no sooner than 500 ms after Collect reports.
                        emitter.onNext(Unit)
                    }
                }.delay(delayTime, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()))
                { t1: Unit, t2: Unit -> }
                .ioToMain().subscribe({
                    finish()
                }, {
                    // finish also runs on error, so a caller waiting on it is not left hanging.
                    finish()
                }, {

                })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    object History {

        fun fetchBrowsHistory(): Observable<UserBrowsHistory> {
            return accountRepository.fetchBrowsHistory()
        }

        /**
         * Fire-and-forget: the subscription is not kept, and the empty error handler stops
         * failures from reaching RxJava's global error handler.
         */
        fun reportNewsRead(newId: String) {
            accountRepository.reportNewsRead(newId)
                .subscribe({

                }, {

                })
        }
    }

    /**
     * Forwards every call to MemoryLikeHandleCache.
     */
    object Fav : ItemLikeHandleCache {
        val cache = MemoryLikeHandleCache(appContext)

        override fun getHandleItems(newId: String): Pair<Boolean, Long>? {
            return cache.getHandleItems(newId)
        }

        override fun handleItem(
            isTag: Boolean,
            tagCount: Long,
            newId: String,
            tagCallBack: HandleCallBack<Pair<Boolean, Long>>
        ) {
            cache.handleItem(isTag, tagCount, newId, tagCallBack)
        }

        override fun refreshCacheItems(needRefreshCache: Boolean, onFinish: ((List<String>?) -> Unit)?) {
            cache.refreshCacheItems(needRefreshCache, onFinish)
        }
    }

    /**
     * Forwards to MemoryAttentionHandleCache. Unlike Fav and Collect, this cache is private.
     */
    object CommunityAttention : UserAttentionHandleCache {
        private val cache = MemoryAttentionHandleCache(appContext)
        override fun userAttention(status: Int, userId: Int, favCallback: HandleCallBack<Int>) {
            cache.userAttention(status, userId, favCallback)
        }

        override fun getAttentionCatch(userId: Int): Int? {
            return cache.getAttentionCatch(userId)
        }

    }

    /**
     * Forwards every call to MemoryCollectHandleCache.
     */
    object Collect : ItemCollectHandleCache {
        val cache = MemoryCollectHandleCache(appContext)

        override fun getHandleItems(newId: String): Pair<Boolean, Long>? {
            return cache.getHandleItems(newId)
        }

        override fun handleItem(
            isTag: Boolean,
            tagCount: Long,
            newId: String,
            tagCallBack: HandleCallBack<Pair<Boolean, Long>>
        ) {
            cache.handleItem(isTag, tagCount, newId, tagCallBack)
        }

        override fun refreshCacheItems(needRefreshCache: Boolean, onFinish: ((List<String>?) -> Unit)?) {
            cache.refreshCacheItems(needRefreshCache, onFinish)
        }
    }

    interface HandleCallBack<T> {
        fun onHandle(it: T)
        /**
         * Default is a no-op, so implementers only need onHandle.
         */
        fun onFailed() {

        }
    }

    /**
     * Used by History. UserHandlePickManager creates its own separate AccountRepository.
     */
    private val accountRepository = AccountRepository()

}
