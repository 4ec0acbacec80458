/*
 * Same fields, constructor and accessors as EventLItemClick but a separate type, so an instanceof
 * check for one does not match the other.
 */
package com.tencent.nbagametime.model.event;

import com.tencent.nbagametime.model.LItem;

public class EventLItemClick_new {
    public int position;
    public LItem item;
    public boolean isCommentIcon;
    public boolean isFavIcon;
    public boolean isVideo;
    public boolean isImg;
    /**
     * The constructor leaves this false; only setSpecial or a direct assignment changes it.
     */
    public boolean isSpecial;
    public EventLItemClick_new(int position, LItem item, boolean isCommentIcon, boolean isFavIcon, boolean isVideo, boolean isImg) {
        this.position = position;
        this.item = item;
        this.isCommentIcon = isCommentIcon;
        this.isFavIcon = isFavIcon;
        this.isVideo = isVideo;
        this.isImg = isImg;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    public void setSpecial(boolean special) {
        isSpecial = special;
    }
}
