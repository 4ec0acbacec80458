/*
 * Event with no fields, so its type alone is the whole message.
 */
package com.tencent.nbagametime.ui.adapter.viewholder.comment;

public class EventCommentDeleteInList {
}
