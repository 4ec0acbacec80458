package com.tencent.nbagametime.model;

/**
 * The answer to deleting a comment or a reply: the id of the comment that was removed.
 */
public class CommentDelete {
    public String commentid;
}
