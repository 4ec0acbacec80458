package com.tencent.nbagametime.model;

/** The comment service's answer to a comment's up-vote (TencentApi.upComment): the envelope alone tells success. */
public class CommentUp {
}
