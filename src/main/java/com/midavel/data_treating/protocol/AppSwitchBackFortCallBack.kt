package com.midavel.data_treating.protocol

/**
 * Told when the whole app goes to the background and comes back.
 */
interface AppSwitchBackFortCallBack {
    fun onAppToBackGround()
    fun onAppToForeground()
}
