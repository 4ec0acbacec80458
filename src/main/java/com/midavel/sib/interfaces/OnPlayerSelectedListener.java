/*
 * Callback that receives a chosen player's id together with a team id.
 */
package com.midavel.sib.interfaces;

public interface OnPlayerSelectedListener {
    void onPlayerSelected(String playerId, String teamId);
}
