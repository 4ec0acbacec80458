package com.midavel.base.event

/** Posted when the Flutter side asks to open a news detail page (h5 set for web articles). */
data class EventFlutterNewsDetail(
    val newsId: String,
    val atype: String,
    val h5: String,
    val h5Title: String,
    val exposurePage: String,
    val exposureModule: String,
    val exposurePosition: String
)
