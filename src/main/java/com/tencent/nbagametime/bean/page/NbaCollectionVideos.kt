/*
 * Response model wrapping a code and msg around one collection game and its list of periods.
 */
package com.tencent.nbagametime.bean.page

data class NbaCollectionVideos(
    var code: Int? = null,
    var data: CollectionVideos? = null,
    var msg: String? = null
){
    class CollectionVideos{
        var game: CollectionGame? = null
        var periods: List<CollectionPeriod>? = null
    }
}
