/*
 * Base listener that gives empty start, error and cancel callbacks, so subclasses override only
 * what they need and must still supply any other DownloadListener methods.
 */
package com.tencent.nbagametime.impl

import me.panpf.sketch.request.CancelCause
import me.panpf.sketch.request.DownloadListener
import me.panpf.sketch.request.ErrorCause

abstract class SketchDownloadAdapter : DownloadListener{

    override fun onStarted() {

    }

    override fun onError(cause: ErrorCause) {
    }

    override fun onCanceled(cause: CancelCause) {
    }
}
