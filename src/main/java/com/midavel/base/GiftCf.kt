/*
 * Holds one mutable flag that records whether a gift is loading.
 */
package com.midavel.base

class GiftCf {
    //礼物是否在加载中
    var isGifLoading = false
}
