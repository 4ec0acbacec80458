/*
 * Keeps only match video models from a list, for the game highlights section.
 */
package com.tencent.nbagametime.component.subpage.mixed.typeconverters

import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.MatchVideoViewModel
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

/**
 * 比赛精彩瞬间新闻section转换类
 */
class GameHeightLightSectionConverter : MixedTypeConverter() {
    override fun convert(original: List<DataTypeViewModel>): List<MixedDataSource> {
        val container = mutableListOf<MixedDataSource>()

        original.forEach {
            // Matching models are added unchanged, every other type is dropped, and input order is
            // kept.
            when (it) {
                is MatchVideoViewModel -> container.add(it)
            }

        }

        return container

    }
}
