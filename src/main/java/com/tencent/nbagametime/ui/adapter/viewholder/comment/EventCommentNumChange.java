/*
 * Event carrying a count as a String; num is stored as given and never parsed.
 */
package com.tencent.nbagametime.ui.adapter.viewholder.comment;

public class EventCommentNumChange {

    public String num;

    public EventCommentNumChange(String num) {
        this.num = num;
    }
}
