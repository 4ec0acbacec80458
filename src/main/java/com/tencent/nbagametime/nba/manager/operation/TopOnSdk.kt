/*
 * Defines the LoadStatus values: success, failure, loaded, click and close.
 */
package com.tencent.nbagametime.nba.manager.operation

object TopOnSdk {

    enum class LoadStatus {
        SUCCESS, FAIL, CLICK, CLOSE, Loaded
    }
}
