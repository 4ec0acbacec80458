/*
 * Carries a comment response with its prepared Items and an error flag; the constructor takes
 * hasError last although the field is declared first.
 */
package com.tencent.nbagametime.model.event;

import com.tencent.nbagametime.model.LComment;

import me.drakeet.multitype.Items;

public class EventImgComment {
    public boolean hasError;
    public LComment commentRes;
    public Items commentItems;

    public EventImgComment(LComment commentRes, Items commentItems, boolean hasError) {
        this.hasError = hasError;
        this.commentRes = commentRes;
        this.commentItems = commentItems;
    }
}
