/*
 * Turns a list of view models into rows for the headline channel's followed feed, keeping input
 * order.
 */
package com.tencent.nbagametime.component.subpage.mixed.typeconverters

import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.DetailedNewsTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.ImgTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.SimpleNewsTypeViewModel
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

/**
 * 头条频道的section 转换器 -转换关注的tt
 */
class AttentionSectionConverter : MixedTypeConverter() {


    /**
     * Detailed news passes through unchanged, while image and simple news are wrapped in section
     * items with a null first argument. Any other model is dropped, so the output can be shorter
     * than the input, and an empty input yields an empty list.
     */
    override fun convert(original: List<DataTypeViewModel>): List<MixedDataSource> {
        val container = mutableListOf<MixedDataSource>()
        original.forEach {
            when (it) {
                is DetailedNewsTypeViewModel -> container.add(it)
                is ImgTypeViewModel -> container.add(MixedDataSource.ImagesSectionItem(null,it))
                is SimpleNewsTypeViewModel -> container.add(MixedDataSource.ContentSingleSectionItem(null,it))
            }
        }
        return container

    }

}
