/*
 * Lets an implementer cache or drop a player in SmoothSwitchingPlayManager, keyed by itself; its
 * created position defaults to its hash code.
 */
package com.midavel.video_player_ui.player

  /**
   * 丝滑播放动画
   */
interface SmoothSwitchingPlayControl {


  fun releaseCurrentPlayer(){
    SmoothSwitchingPlayManager.removeCatchPlayer(this)
  }

  fun catchCurrentPlayer(player: IPlayerDelegate, playVideoTag: SmoothSwitchingPlayerDelegate.SmoothSwitchingPlayerData){
    SmoothSwitchingPlayManager.setCatchPlayer(this,player,playVideoTag)
  }

  fun getPlayerCreatedPosition(): Int {
    return hashCode()
  }
}
