/*
 * Callback that receives a chosen game's id together with its BoxscoreStatus.
 */
package com.midavel.sib.interfaces;

import com.midavel.sib.enums.BoxscoreStatus;

public interface OnGameSelectedListener {
    void onGameSelected(String gameId, BoxscoreStatus gameStatus);
}
