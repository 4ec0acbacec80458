/*
 * Plain holder for one calendar match entry against an opposing team: a match id, a start time,
 * the opponent's id and name, and an isMaster flag, each kept as a String and read or written only
 * through its own getter and setter.
 */
package com.tencent.nbagametime.model.beans;

public class CalendarMatchVs{
	private String mid;
	private String startTime;
	private String vsTeamId;
	private String vsTeamName;
	private String isMaster;

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getVsTeamId() {
		return vsTeamId;
	}

	public void setVsTeamId(String vsTeamId) {
		this.vsTeamId = vsTeamId;
	}

	public String getVsTeamName() {
		return vsTeamName;
	}

	public void setVsTeamName(String vsTeamName) {
		this.vsTeamName = vsTeamName;
	}

	public String getIsMaster() {
		return isMaster;
	}

	public void setIsMaster(String isMaster) {
		this.isMaster = isMaster;
	}
}
