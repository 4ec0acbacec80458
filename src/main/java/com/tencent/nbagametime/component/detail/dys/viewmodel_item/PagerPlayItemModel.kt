/*
 * Holds the log tag that FlowVidPlayItemModel uses for its loadUrl messages.
 */
package com.tencent.nbagametime.component.detail.dys.viewmodel_item

const val VidPlayTag = "#VidPlayTag"
