package com.tencent.nbagametime.component.detail.video

/**
 * A list row holding a bottom banner ad; category is the ad slot the row's ad view loads.
 */
class ListBannerAdData(val category: String)
