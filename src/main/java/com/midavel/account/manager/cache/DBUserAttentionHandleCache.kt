/*
 * Follows or unfollows an author through CommunityRepository and stores the status the server
 * returns in a Room table keyed by the user id as a string. getAttentionCatch reads that status
 * back. As in the like cache, only one request runs at a time, because the guard returns while
 * attentionSubscribe is still undisposed.
 */
package com.midavel.account.manager.cache

import android.content.Context
import com.midavel.account.manager.UserHandleManager
import com.midavel.account.manager.repository.CommunityRepository
import com.midavel.apiservice.tools.ioToMain
import com.midavel.common.database.NbaDatabase
import com.midavel.common.database.entitys.AttentionAuthorRoomEntity
import com.jalmetec.library.utils.ToastUtils
import io.reactivex.disposables.Disposable

class DBUserAttentionHandleCache(private val appContext: Context) :
    UserAttentionHandleCache {

    private var attentionSubscribe: Disposable? = null
    private val communityRepository = CommunityRepository()

    override fun userAttention(status: Int, userId: Int, favCallback: UserHandleManager.HandleCallBack<Int>) {
        // A call made while a request is pending is dropped, and neither callback is called.
        if (attentionSubscribe != null && !attentionSubscribe!!.isDisposed) {
            return
        }

        attentionSubscribe = communityRepository.attentionAuthor(userId, status)
            .ioToMain()
            .subscribe({
                // The cache stores the status the server returned, which may differ from the
                // requested status.
                handleAttention(userId.toString(), it)
                favCallback.onHandle(it)
                attentionSubscribe?.dispose()
            }, {
                // On failure the message, if there is one, is shown as a toast, onFailed is called
                // and the cache is left unchanged.
                it?.message?.let { message -> ToastUtils.showLongToast(message) }
                favCallback.onFailed()
                attentionSubscribe?.dispose()
            })
    }

    /**
     * Returns null when the user has no row. The Int id is converted to a string to match the
     * stored key.
     */
    override fun getAttentionCatch(userId: Int): Int? {
        val favoriteNewsRoomEntity = NbaDatabase.getInstance(appContext)
            .communityAttentionAuthorDao()
            .getByUserId(userId.toString())
        return favoriteNewsRoomEntity?.attentionStatus
    }

    /**
     * Upserts: it inserts a row for an unseen user or overwrites the status of the existing row.
     */
    private fun handleAttention(userId: String, status: Int) {
        val favoriteNewsRoomEntity = NbaDatabase.getInstance(appContext).communityAttentionAuthorDao()
            .getByUserId(userId)

        if (favoriteNewsRoomEntity == null) {
            NbaDatabase.getInstance(appContext)
                .communityAttentionAuthorDao()
                .insert(
                    AttentionAuthorRoomEntity(
                        userId = userId, attentionStatus = status
                    )
                )
        } else {
            favoriteNewsRoomEntity.attentionStatus = status
            NbaDatabase.getInstance(appContext)
                .communityAttentionAuthorDao()
                .update(favoriteNewsRoomEntity)
        }
    }

}
