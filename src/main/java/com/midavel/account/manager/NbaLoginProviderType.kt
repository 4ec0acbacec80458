/*
 * Pairs each third-party login provider with its integer type code.
 */
package com.midavel.account.manager

//第三方登录类型（ 2-微信；3-qq）
enum class NbaLoginProviderType(val type: Int) {
    WeChat(0x002),
    QQ(0x003)
}
