/*
 * Keeps one in-memory flag, created lazily on first access, recording whether the floating pendant
 * was closed. It starts false in every new process.
 */
package com.tencent.nbagametime.component.subpage.tabpages

/**
 * 悬浮挂件关闭状态管理器
 * 用于跟踪用户是否关闭了特定的悬浮挂件
 */
class PendantClosedStateManager private constructor() {

    companion object {
        val instance: PendantClosedStateManager by lazy {
            PendantClosedStateManager()
        }
    }

    /**
     * 悬浮挂件的关闭状态
     */
    var isClosed: Boolean = false
}
