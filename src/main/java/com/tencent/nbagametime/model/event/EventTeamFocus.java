/*
 * Holds a teamId string, a type string and an int position, all set by the constructor.
 */
package com.tencent.nbagametime.model.event;

public class EventTeamFocus {
	public String teamId;
	public String type;
	public int position;  //标识第几个球队

	public EventTeamFocus(String teamId, String type, int position) {
		this.teamId = teamId;
		this.type = type;
		this.position = position;
	}
}
