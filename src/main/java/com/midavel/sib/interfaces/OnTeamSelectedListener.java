/*
 * Callback that receives a chosen team's id together with a conference id.
 */
package com.midavel.sib.interfaces;

public interface OnTeamSelectedListener {
    void onTeamSelected(String teamId, String conferenceId);
}
