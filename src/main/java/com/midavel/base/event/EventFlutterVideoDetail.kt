package com.midavel.base.event

/** Posted when the Flutter side asks to open a video detail page. */
data class EventFlutterVideoDetail(
    val newsId: String,
    val atype: String,
    val exposurePage: String,
    val exposureModule: String,
    val exposurePosition: String
)
