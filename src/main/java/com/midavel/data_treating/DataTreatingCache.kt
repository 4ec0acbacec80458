/*
 * Shared analytics channel name plus the preference file and key names.
 */
package com.midavel.data_treating

object DataTreatingCache {

    var channel: String = "Umeng"

    const val SPPath = "UMENG_CACHE"
    const val IsUserAllowProtocol = "isUserAllowProtocol"
}
