/*
 * Carries a position, boolean flags and either a VideoDetailBean item or an LItem.VideoHeader;
 * each of the three constructors sets only one payload, they disagree on icon-flag order, and
 * container is left null by all of them.
 */
package com.tencent.nbagametime.model.event;

import android.view.ViewGroup;

import com.tencent.nbagametime.model.LItem;
import com.tencent.nbagametime.model.VideoDetailBean;

public class EventVideoRelatedFav {
	public int position;
	public ViewGroup container;
	public boolean isCommentIcon;
	public boolean isFavIcon;
	public boolean isVideo;   //跳转时是否跳转为video
	public boolean isImg;     //跳转时是否跳转为img
	public VideoDetailBean item;
	public boolean isSpecial;
	public LItem.VideoHeader mVideoHeader;

	/**
	 * Stores item while leaving mVideoHeader null and isSpecial false; the flag order is
	 * isCommentIcon, then isFavIcon.
	 */
	public EventVideoRelatedFav(int position,  VideoDetailBean item, boolean isCommentIcon, boolean isFavIcon, boolean isVideo, boolean isImg) {
		this.position = position;
		this.item = item;
		this.isCommentIcon = isCommentIcon;
		this.isFavIcon = isFavIcon;
		this.isVideo = isVideo;
		this.isImg = isImg;
	}

	/**
	 * Reverses the icon-flag order to isFavIcon, then isCommentIcon, and additionally sets
	 * isSpecial.
	 */
	public EventVideoRelatedFav(int position, VideoDetailBean item, boolean isFavIcon, boolean isCommentIcon, boolean isVideo, boolean isImg, boolean isSpecial) {
		this.position = position;
		this.item = item;
		this.isFavIcon = isFavIcon;
		this.isCommentIcon = isCommentIcon;
		this.isVideo = isVideo;
		this.isImg = isImg;
		this.isSpecial = isSpecial;
	}

	/**
	 * Stores mVideoHeader in place of item, so item remains null and consumers need to check which
	 * payload was provided.
	 */
	public EventVideoRelatedFav(int position, LItem.VideoHeader videoHeader, boolean isCommentIcon, boolean isFavIcon, boolean isVideo, boolean isImg) {
		this.position = position;
		this.mVideoHeader = videoHeader;
		this.isCommentIcon = isCommentIcon;
		this.isFavIcon = isFavIcon;
		this.isVideo = isVideo;
		this.isImg = isImg;
	}
}
