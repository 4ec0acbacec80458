/*
 * Base activity that is also a coroutine scope on the main dispatcher, tied to a SupervisorJob
 * that lives from onCreate until onDestroy.
 */
package com.jalmetec.klibrary.base

import android.os.Bundle
import com.jalmetec.library.base.AbsActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * 标准activity
 *
 */
abstract class KbsActivity : AbsActivity(), CoroutineScope {
    /**
     * Because the job is lateinit, reading coroutineContext before onCreate throws. A
     * SupervisorJob keeps one failed child from cancelling its siblings.
     */
    private lateinit var coroutineJob: Job

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineJob

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coroutineJob = SupervisorJob()
    }

    override fun onDestroy() {
        // Cancels every coroutine launched in this scope before the activity is torn down.
        coroutineContext.cancel()
        super.onDestroy()
    }
}
