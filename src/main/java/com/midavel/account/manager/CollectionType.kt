/*
 * Maps the collect and cancel-collect actions to integer codes 1 and 2.
 */
package com.midavel.account.manager

enum class CollectionType(val type: Int) {

    /** 取消收藏 **/
    CancelCollect(2),

    Collect(1)

}
