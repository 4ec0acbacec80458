/*
 * Callback that receives a chosen game's id along with both teams' subreddit names.
 */
package com.midavel.sib.interfaces;

public interface OnFinalGameSelectedListener {
    void onFinalGameSelected(String gameId, String homeTeamSubReddit, String awayTeamSubReddit);
}
