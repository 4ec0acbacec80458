package com.tencent.nbagametime.component.subpage.mixed.typeconverters

class TeamRecommendConverter : MixedRecommendTypeConverter() {
    /**
     * Every feed is kept, in input order, widened to Any.
     */
    override fun convert(original: List<Any>): List<Any> {
        val dataList = mutableListOf<Any>()
        original.forEach { feed ->
            dataList.add(feed)
        }
        return dataList
    }
}
