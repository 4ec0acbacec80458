/*
 * Lets an item supply an exposure position; exposure is allowed by default.
 */
package com.midavel.data_treating.event

interface PositionExposureAble {

    var exposure_position: String

    // 判断当前页面是否能够拿到曝光需要的参数
    fun canExposurePosition(): Boolean = true

}
