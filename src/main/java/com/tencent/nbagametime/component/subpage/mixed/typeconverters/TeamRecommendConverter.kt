package com.tencent.nbagametime.component.subpage.mixed.typeconverters

import com.tencent.nbagametime.bean.recommend.RecommendFeed
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

class TeamRecommendConverter : MixedRecommendTypeConverter() {
    /**
     * Every feed is kept, in input order, as a single video row (the team video tab asks for atype 3).
     */
    override fun convert(original: List<Any>): List<Any> {
        val dataList = mutableListOf<Any>()
        original.forEach { feed ->
            dataList.add(MixedDataSource.BigContentSingleSection(feed = feed as RecommendFeed))
        }
        return dataList
    }
}
