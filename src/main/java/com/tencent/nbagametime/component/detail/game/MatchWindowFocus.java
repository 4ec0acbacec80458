package com.tencent.nbagametime.component.detail.game;

/**
 * Callback receiving the match detail window's focus changes, true when focused.
 */
public interface MatchWindowFocus {

  /**
   * 比赛详情focus监听
   */
  void onWindowFocusChanged(boolean isfocus);
}
