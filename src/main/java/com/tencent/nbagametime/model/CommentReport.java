package com.tencent.nbagametime.model;

/** The comment service's answer to a comment's report (TencentApi.reportComment): the envelope alone tells success. */
public class CommentReport {
}
