/*
 * Two states for a home operation slot: shown or hidden.
 */
package com.tencent.nbagametime.bean.page.choice

/**
 * 首页运营卡位状态
 */
enum class AdStatus {
    SHOW, HIDE
}
