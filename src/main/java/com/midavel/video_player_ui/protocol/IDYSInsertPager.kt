/*
 * Declares one flag method, which returns false unless an implementer overrides it.
 */
package com.midavel.video_player_ui.protocol

interface IDYSInsertPager {
     fun forBidAttentionGuide(): Boolean {
          return false
     }
}
