/*
 * Mirrors the user's news collect state in a Room table. handleItem sends a collect or cancel
 * request and, on success, stores the new status and count and reports them back; getHandleItems
 * reads that row back. refreshCacheItems fetches the collected news ids and can rebuild the table
 * from them.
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
import com.midavel.common.database.NbaDatabase
import com.midavel.common.database.entitys.CollectionNewsRoomEntity
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 收藏功能操作仓库
 */

class DataBaseCollectHandleCache(val appContext: Context) : ItemCollectHandleCache {

    private val tag = "DBCollectHandleCache"
    private val accountRepository = AccountRepository()
    // 收藏操作的数据
    private var collectSubscribe: Disposable? = null

    //获取收藏数据
    private var fetchCollection: Disposable? = null

    /**
     * Null when the news id has no row; otherwise a status of 1 means collected, paired with the
     * stored count.
     */
    override fun getHandleItems(newId: String): Pair<Boolean, Long>? {
        val item = NbaDatabase.getInstance(appContext).collectNewsDao().getByNewsId(newId)?: return null

        return (item.collectStatus == 1) to item.collectCount
    }


    private fun catchHandleCollect(newId: String, status: Int, favCount : Long){
        val dao = NbaDatabase.getInstance(appContext).collectNewsDao()
        // Upsert: with no existing row a new entity is inserted with the given status and count,
        // and the function returns; otherwise the fetched row is changed in place and updated.
        val item = dao.getByNewsId(newId)?: return run {
            dao.insert(
                CollectionNewsRoomEntity(
                    newsId = newId,
                    collectStatus = status,
                    collectCount = favCount
                )
            )
        }
        item.collectStatus = status
        item.collectCount = favCount
        dao.update(item)
    }

    override fun handleItem(
        isTag: Boolean,
        tagCount: Long,
        newId: String,
        tagCallBack: UserHandleManager.HandleCallBack<Pair<Boolean, Long>>
    ) {

        // Only one collect request runs at a time; a call made while the previous one is still
        // live is dropped without calling back.
        if (collectSubscribe?.isDisposed == false) return //避免重复操作

        val type  = if (isTag) CollectionType.Collect else CollectionType.CancelCollect
        collectSubscribe = accountRepository.collectionNews(AccountManager.getInstance().userInfo.userId, newId, type.type).subscribe({
            EventBus.getDefault().post(AccountBusinessEvent.UserCollectNewsEvent(false , newsId = newId ))
            // Collecting adds one; cancelling subtracts one and clamps at zero, so cancelling with
            // a tagCount of 0 gives 0, not -1.
            var tagCountHandle = if (isTag) (tagCount + 1L) else (tagCount - 1L).run { if (this <0L) 0L else this }
            //缓存在缓存中
            if (isTag){
                catchHandleCollect(newId, 1, tagCountHandle)
            }else{
                catchHandleCollect(newId, 0, tagCountHandle)
            }
            tagCallBack.onHandle(isTag to tagCountHandle)
            collectSubscribe?.dispose()
        },{
            // On failure nothing is cached and tagCallBack is not called; disposing lets the next
            // handleItem call through.
            collectSubscribe?.dispose()
        })
    }

    override fun refreshCacheItems(needRefreshCache: Boolean, onFinish: ((List<String>?) -> Unit)?) {
        Log.i(tag , "refreshUserCollection  has callBack  ${onFinish != null}" )
        // A new refresh cancels any fetch still running, so only the latest result reaches its
        // onFinish.
        fetchCollection?.dispose()
        fetchCollection = accountRepository.fetchUserCollectNews(AccountManager.getInstance().userInfo.customId).observeOn(Schedulers.io()).map {
            if (needRefreshCache) resetCacheCollections(it)
            it
        }.ioToMain().subscribe ({
            onFinish?.invoke(it)
            fetchCollection?.dispose()
        } ,{
            onFinish?.invoke(null)
            Log.i(tag , "fetch user collect failed ", it)
            fetchCollection?.dispose()

        })

    }


    //刷新收藏数据
    @OptIn(DelicateCoroutinesApi::class)
    private fun resetCacheCollections(list :List<String>){
        GlobalScope.launch(Dispatchers.IO) {
            delay(0)
            Log.i(tag , "collection size = ${list.size} news = $list")
            // The table is cleared before the ids are inserted, so rows for news no longer
            // collected disappear, along with any stored status and count.
            NbaDatabase.getInstance(appContext).collectNewsDao().clear()
            for (item in list) {
                cacheCollection(item)
            }
        }
    }

    @Synchronized
    private fun cacheCollection(newId: String) {
        // Inserts only ids not already present, so a duplicate id in the list leaves one row.
        if (NbaDatabase.getInstance(appContext).collectNewsDao().getByNewsId(newId) == null){
            Log.i("cacheCollection" , "newId = $newId")
            NbaDatabase.getInstance(appContext).collectNewsDao().insert(
                CollectionNewsRoomEntity(newsId = newId)
            )
        }

    }



}
