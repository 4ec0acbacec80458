/*
 * Adds pager queries and input control to the data and player handles. Only changePosition has a
 * default, and that default does nothing.
 */
package com.midavel.video_player_ui.protocol

interface IDYSPagerHandleProvider : IDYSPagerDataHandle, PlayerHandleProvider {
     fun onHandleUserInput(enable: Boolean)

     fun currentPagerPosition(): Int

     fun getPagerItems(): List<*>?

     fun isLandSpace(): Boolean
     fun changePosition(position: Int) {}
}
