/*
 * Response bean extending BaseBean that carries a list of TeamMsgColumnIndexItem entries and
 * prints itself as Gson JSON.
 */
package com.tencent.nbagametime.model.beans;

import com.google.gson.Gson;

import java.util.List;

public class TeamMsgColumnIndexRes extends BaseBean {

	private List<TeamMsgColumnIndexItem> data;

	public List<TeamMsgColumnIndexItem> getData() {
		return data;
	}

	public void setData(List<TeamMsgColumnIndexItem> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// A fresh Gson is built on each call, and the JSON includes the data list.
		return new Gson().toJson(this);
	}
}
