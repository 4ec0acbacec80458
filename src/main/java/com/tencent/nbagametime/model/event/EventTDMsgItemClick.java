/*
 * Holds a TDMsgItemBean with its list position and four flags; the single constructor takes
 * isFavIcon before isCommentIcon, the reverse of the order in which the fields are declared.
 */
package com.tencent.nbagametime.model.event;

import com.tencent.nbagametime.model.TDMsgItemBean;

public class EventTDMsgItemClick {
	public int position;
	public TDMsgItemBean item;
	public boolean isFavIcon;
	public boolean isCommentIcon;
	public boolean isVideo;   //跳转时是否跳转为video
	public boolean isImg;     //跳转时是否跳转为img

	/**
	 * All six fields are set here, and no argument is checked for null.
	 */
	public EventTDMsgItemClick(int position, TDMsgItemBean item, boolean isFavIcon, boolean isCommentIcon, boolean isVideo, boolean isImg) {
		this.position = position;
		this.item = item;
		this.isFavIcon = isFavIcon;
		this.isCommentIcon = isCommentIcon;
		this.isVideo = isVideo;
		this.isImg = isImg;
	}
}
