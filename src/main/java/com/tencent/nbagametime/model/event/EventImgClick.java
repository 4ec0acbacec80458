package com.tencent.nbagametime.model.event;

import com.tencent.nbagametime.model.InfoImgBean;

/**
 * Carries a click on an InfoImgBean at a list position, with flags marking the comment icon, fav
 * icon, video or image.
 */
public class EventImgClick {
    public int position;
    public InfoImgBean item;
    public boolean isCommentIcon;
    public boolean isFavIcon;
    public boolean isVideo;
    public boolean isImg;
    /**
     * Not set by the constructor, so it stays false until assigned directly.
     */
    public boolean isSpecial;

    public EventImgClick(int position, InfoImgBean item, boolean isCommentIcon, boolean isFavIcon, boolean isVideo, boolean isImg) {
        this.position = position;
        this.item = item;
        this.isCommentIcon = isCommentIcon;
        this.isFavIcon = isFavIcon;
        this.isVideo = isVideo;
        this.isImg = isImg;
    }
}
