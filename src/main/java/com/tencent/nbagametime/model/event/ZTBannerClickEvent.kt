/*
 * Wraps one mutable ZTBannerInfo.ZTBannerBean reference in a data class.
 */
package com.tencent.nbagametime.model.event

import com.tencent.nbagametime.model.ZTBannerInfo

data class ZTBannerClickEvent(var data: ZTBannerInfo.ZTBannerBean)
