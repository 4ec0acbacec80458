package com.tencent.nbagametime.nba.dataviewmodel.detial

/*
 * 视频清晰度 sd 标清 hd 高清 shd 超清
 * */

const val HEIGHT_VIDEO_QUALITY = "hd"

const val SUPER_VIDEO_QUALITY = "shd"

/**
 * Default is the lowest of the three levels listed above.
 */
const val DEFAULT_VIDEO_QUALITY = "sd"
