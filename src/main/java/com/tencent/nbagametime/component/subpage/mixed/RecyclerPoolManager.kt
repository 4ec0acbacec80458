/*
 * Gives out RecycledViewPools. Callers that share get one pool, created lazily and kept by this
 * singleton. Other callers get a new, unshared pool on every call.
 */
package com.tencent.nbagametime.component.subpage.mixed

import androidx.recyclerview.widget.RecyclerView

object RecyclerPoolManager {

    private var pool: RecyclerView.RecycledViewPool? = null

    fun get(isSharePool: Boolean): RecyclerView.RecycledViewPool {
        return if (isSharePool) {
            if (pool == null) {
                pool = RecyclerView.RecycledViewPool()
            }
            pool!!
        } else {
            RecyclerView.RecycledViewPool()
        }
    }

    fun clear() {
        // This drops only the singleton's reference, so views still attached to the old pool keep
        // it. The next shared get creates a new pool.
        pool = null
    }


}
