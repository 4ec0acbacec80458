/*
 * Lets callers read a team profile from any implementing object.
 */
package com.midavel.sib.interfaces;

import com.midavel.sib.models.TeamProfile;

public interface HasTeamProfile {

    TeamProfile getTeamProfile();
}
