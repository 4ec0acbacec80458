/*
 * Holds an ArtlistBean item with its position and five boolean flags; two constructors fill the
 * same fields but take the two icon flags in different orders.
 */
package com.tencent.nbagametime.model.event;

import com.tencent.nbagametime.model.SpecialListBean;

public class EventSpecialClick {
	public int position;
	public boolean isCommentIcon;
	public boolean isFavIcon;
	public boolean isVideo;   //跳转时是否跳转为video
	public boolean isImg;     //跳转时是否跳转为img
	public SpecialListBean.ContentBean.InfoBean.SectionDataBean.ArtlistBean item;
	public boolean isSpecial;

	/**
	 * This form leaves isSpecial false and takes the icon flags as isCommentIcon, then isFavIcon.
	 */
	public EventSpecialClick(int position, SpecialListBean.ContentBean.InfoBean.SectionDataBean.ArtlistBean item, boolean isCommentIcon, boolean isFavIcon, boolean isVideo, boolean isImg) {
		this.position = position;
		this.item = item;
		this.isCommentIcon = isCommentIcon;
		this.isFavIcon = isFavIcon;
		this.isVideo = isVideo;
		this.isImg = isImg;
	}

	/**
	 * This form reverses the order, taking isFavIcon before isCommentIcon, so switching between
	 * constructors without reordering the arguments swaps those two flags.
	 */
	public EventSpecialClick(int position, SpecialListBean.ContentBean.InfoBean.SectionDataBean.ArtlistBean item, boolean isFavIcon, boolean isCommentIcon, boolean isVideo, boolean isImg,boolean isSpecial) {
		this.position = position;
		this.item = item;
		this.isFavIcon = isFavIcon;
		this.isCommentIcon = isCommentIcon;
		this.isVideo = isVideo;
		this.isImg = isImg;
		this.isSpecial = isSpecial;
	}
}
