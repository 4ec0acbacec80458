/*
 * Lists the two ad sources, CMS and TonOnSDK.
 */
package com.midavel.apiservice.bean.plyer

enum class AdType {
    CMS,
    TonOnSDK
}
