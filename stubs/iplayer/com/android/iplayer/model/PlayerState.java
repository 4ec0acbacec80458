// Stand-in for the iPlayer library (com.android.iplayer, not served): the player states its callers name.
package com.android.iplayer.model;

public enum PlayerState {
    STATE_RESET, STATE_PREPARE, STATE_BUFFER, STATE_START, STATE_PLAY, STATE_ON_PLAY, STATE_MOBILE,
    STATE_PAUSE, STATE_ON_PAUSE, STATE_STOP, STATE_COMPLETION, STATE_ERROR, STATE_DESTROY
}
