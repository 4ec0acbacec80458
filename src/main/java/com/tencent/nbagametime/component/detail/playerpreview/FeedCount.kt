/*
 * Holds a logo, a count, a player id and an optional recommendation feed.
 */
package com.tencent.nbagametime.component.detail.playerpreview

import com.tencent.nbagametime.bean.recommend.RecommendFeed

class FeedCount(val logo: String, val count: Int,val playerId: String, val feedBean: RecommendFeed?)
