package com.tencent.nbagametime.component.subpage.mixed.typeconverters

import com.tencent.nbagametime.bean.recommend.RecommendFeed

class TeamRecommendConverter : MixedRecommendTypeConverter() {
    /**
     * Every feed is kept, in input order, widened to Any.
     */
    override fun convert(original: List<RecommendFeed>): List<Any> {
        val dataList = mutableListOf<Any>()
        original.forEach { feed ->
            dataList.add(feed)
        }
        return dataList
    }
}
