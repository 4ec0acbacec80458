/*
 * Base fragment that acts as a main-dispatcher coroutine scope. Its SupervisorJob is created with
 * the instance, so launching works before onCreate, and it is cancelled in onDestroy.
 */
package com.jalmetec.klibrary.base

import com.jalmetec.library.base.AbsFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class KbsFragment : AbsFragment(), CoroutineScope {
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onDestroy() {
        coroutineContext.cancel()
        super.onDestroy()
    }
}
