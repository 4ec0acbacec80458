package com.tencent.nbagametime.bean.operation

// 广告类型：分成 cms 和 toponsdk
enum class AdType {
    CMS, // 后台获取的广告
    /**
     * Renaming a constant changes its name() and breaks valueOf on stored names.
     */
    TonOnSDK // 广告SDK 获取的广告
}
