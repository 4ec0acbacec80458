/*
 * Kinds of guess coupon: discount coupon or cash voucher.
 */
package com.tencent.nbagametime.component.subpage.tabpages

enum class GuessCouponType {
    DISCOUNT,//折扣券
    CASH//代金券
}
