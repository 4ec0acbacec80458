/*
 * Base DialogFragment that acts as a main-dispatcher coroutine scope. Its SupervisorJob exists
 * from construction and is cancelled in onDestroy, which ends all launched coroutines.
 */
package com.jalmetec.klibrary.base

import androidx.fragment.app.DialogFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class KbsDialogFragment:DialogFragment(),CoroutineScope{
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onDestroy() {
        coroutineContext.cancel()
        super.onDestroy()
    }
}
