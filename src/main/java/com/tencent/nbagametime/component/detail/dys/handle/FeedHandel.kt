/*
 * Joins the feed reporting and feed action contracts so that one implementer provides both.
 */
package com.tencent.nbagametime.component.detail.dys.handle

interface FeedHandel : FeedReportProtocol, FeedHandleProtocol
