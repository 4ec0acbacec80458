/*
 * Wraps one multitype Items list of focused teams, stored by reference rather than copied.
 */
package com.tencent.nbagametime.model.event;

import me.drakeet.multitype.Items;

public class EventTeamFocusChange {
	public Items focusedTeams;

	public EventTeamFocusChange(Items focusedTeams) {
		this.focusedTeams = focusedTeams;
	}


}
