/*
 * Carries a comment's list position, its LComment.Comment data and a target ImageView; the
 * constructor sets all three.
 */
package com.tencent.nbagametime.model.event;

import android.widget.ImageView;

import com.tencent.nbagametime.model.LComment;

public class EventCommentUp {
    public int position;
    public LComment.Comment data ;
    public ImageView targetView;

    public EventCommentUp(int position, LComment.Comment data, ImageView targetView) {
        this.position = position;
        this.data = data;
        this.targetView = targetView;
    }
}
