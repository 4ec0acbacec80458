package com.midavel.base.event

/** Posted when the Flutter side asks to preview the images of a news item. */
data class EventFlutterImagePreview(
    val urls: List<String>,
    val position: Int,
    val newsId: String,
    val title: String,
    val atype: String,
    val isLike: Boolean,
    val likeNum: Long,
    val exposurePage: String,
    val exposureModule: String,
    val exposurePosition: String
)
