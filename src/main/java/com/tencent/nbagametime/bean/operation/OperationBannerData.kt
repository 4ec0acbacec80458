package com.tencent.nbagametime.bean.operation

/**
 * @Description : Banner
 */
class OperationBannerData(var banner: List<OperationItemData>)
