package com.tencent.nbagametime.bean.page.choice

import com.midavel.data_treating.protocol.ReportTagProvider
import com.tencent.nbagametime.bean.operation.AdMaterial
import com.tencent.nbagametime.bean.operation.AdType

/**
 * 首页运营卡位响应数据：打点信息 + 数据实例
 */
data class AdResponse(
  val site: String? = null,
  @Transient var adMaterial: AdMaterial? = null,
  @Transient var adType: AdType? = null
  ): ReportTagProvider
