/*
 * Carries a click on an LItem at a position with isFavIcon, isCommentIcon and isImg flags. Unlike
 * EventLItemClick, the fav flag comes before the comment flag in the constructor.
 */
package com.tencent.nbagametime.model.event;

import com.tencent.nbagametime.model.LItem;

public class EventMDNewItemBeanClick {
    public int position;
    public LItem mdNewItemBean;
    public boolean isFavIcon;
    public boolean isCommentIcon;
    public boolean isImg ;
    public EventMDNewItemBeanClick(int position, LItem mdNewItemBean, boolean isFavIcon, boolean isCommentIcon, boolean isImg) {
        this.position = position;
        this.mdNewItemBean = mdNewItemBean;
        this.isFavIcon = isFavIcon;
        this.isCommentIcon = isCommentIcon;
        this.isImg = isImg;
    }
}
