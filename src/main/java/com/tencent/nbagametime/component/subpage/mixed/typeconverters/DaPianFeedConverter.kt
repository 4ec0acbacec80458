/*
 * Builds feed rows for the DaPian channel by wrapping each detailed news model in a
 * DaPianFeedItem.
 */
package com.tencent.nbagametime.component.subpage.mixed.typeconverters

import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.DetailedNewsTypeViewModel
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

/**
 * 大片频道 feed list 转换器
 *
 */
class DaPianFeedConverter: MixedTypeConverter() {

    override fun convert(original: List<DataTypeViewModel>): List<MixedDataSource> {
        val container = mutableListOf<MixedDataSource>()
        original.forEach {
            // Any other model type is skipped, so the result may be shorter than the input.
            if(it is DetailedNewsTypeViewModel){
                container.add(MixedDataSource.DaPianFeedItem(it))
            }
        }
        return container
    }
}
