/*
 * Holds a position, a String isCollect rather than a boolean, a VideoDetailBean and a View, all
 * stored as passed.
 */
package com.tencent.nbagametime.model.event;

import android.view.View;

import com.tencent.nbagametime.model.VideoDetailBean;

public class EventVideoRelatedCollection {
	public int position;
	public String isCollect;
	public VideoDetailBean data;
	public View targetView;

	public EventVideoRelatedCollection(int position, String isCollect, VideoDetailBean data, View targetView) {
		this.position = position;
		this.isCollect = isCollect;
		this.data = data;
		this.targetView = targetView;
	}
}
