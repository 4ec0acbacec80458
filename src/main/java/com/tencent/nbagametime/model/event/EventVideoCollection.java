/*
 * Holds a position, a String isCollect rather than a boolean, an LItem.VideoHeader and a View, all
 * stored as passed.
 */
package com.tencent.nbagametime.model.event;

import android.view.View;

import com.tencent.nbagametime.model.LItem;

public class EventVideoCollection {
	public int position;
	public String isCollect;
	public LItem.VideoHeader data;
	public View targetView;

	public EventVideoCollection(int position, String isCollect, LItem.VideoHeader data, View targetView) {
		this.position = position;
		this.isCollect = isCollect;
		this.data = data;
		this.targetView = targetView;
	}
}
