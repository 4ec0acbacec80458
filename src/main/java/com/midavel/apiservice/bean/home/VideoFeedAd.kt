/*
 * Groups an ad's material, type and site; each is nullable, mutable and defaults to null.
 */
package com.midavel.apiservice.bean.home

import com.midavel.apiservice.bean.plyer.AdMaterial
import com.midavel.apiservice.bean.plyer.AdType

data class VideoFeedAd(
    var adMaterial: AdMaterial? = null,
    var adType: AdType? = null,
    var site: String? = null
)
