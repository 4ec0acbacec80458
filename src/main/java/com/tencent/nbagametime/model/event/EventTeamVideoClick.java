/*
 * Holds a TeamVideoBean with its position and boolean flags; two constructors fill the same
 * fields, but neither sets container, which stays null unless a caller assigns it directly.
 */
package com.tencent.nbagametime.model.event;

import android.view.View;

import com.tencent.nbagametime.model.TeamVideoBean;

public class EventTeamVideoClick {
	public int position;
	public View container;
	public boolean isCommentIcon;
	public boolean isFavIcon;
	public boolean isVideo;   //跳转时是否跳转为video
	public boolean isImg;     //跳转时是否跳转为img
	public TeamVideoBean item;
	public boolean isSpecial;

	/**
	 * Takes isCommentIcon before isFavIcon and leaves isSpecial false.
	 */
	public EventTeamVideoClick(int position,  TeamVideoBean item, boolean isCommentIcon, boolean isFavIcon, boolean isVideo, boolean isImg) {
		this.position = position;
		this.item = item;
		this.isCommentIcon = isCommentIcon;
		this.isFavIcon = isFavIcon;
		this.isVideo = isVideo;
		this.isImg = isImg;
	}

	/**
	 * Takes isFavIcon before isCommentIcon, the reverse of the six-argument form, and also sets
	 * isSpecial.
	 */
	public EventTeamVideoClick(int position, TeamVideoBean item, boolean isFavIcon, boolean isCommentIcon, boolean isVideo, boolean isImg, boolean isSpecial) {
		this.position = position;
		this.item = item;
		this.isFavIcon = isFavIcon;
		this.isCommentIcon = isCommentIcon;
		this.isVideo = isVideo;
		this.isImg = isImg;
		this.isSpecial = isSpecial;
	}
}
