/*
 * Maps the general mixed list's view models to rows. Some models expand into a title row plus a
 * content row, and any unmatched model is kept unchanged, so the output is never shorter than the
 * input.
 */
package com.tencent.nbagametime.component.subpage.mixed.typeconverters

import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.DetailedNewsTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.ImgTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.SimpleNewsTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.banner.SpecialBannerViewModel
import com.tencent.nbagametime.nba.dataviewmodel.banner.TTBannerViewModel
import com.tencent.nbagametime.nba.dataviewmodel.dapian.DapianViewModel
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

/**
 * 混合section 类型转换管理
 */
class CommonListTypeConverter : MixedTypeConverter() {

    override fun convert(original: List<DataTypeViewModel>): List<MixedDataSource> {
        val container = mutableListOf<MixedDataSource>()
        original.forEach {
            // Branches are tried from top to bottom, and the first matching type wins.
            when (it) {
                is DetailedNewsTypeViewModel -> container.add(it)
                is DapianViewModel ->{
                    // This model produces two rows: a fixed title row, then the model itself. For
                    // example, [this model, simple news] gives three rows.
                    val item = MixedDataSource.SectionOldTitleData(it, "大片推荐")
                    container.add(item)
                    container.add(it)
                }
                is SimpleNewsTypeViewModel -> container.add(MixedDataSource.ContentSingleSectionItem(null,it))
                is SpecialBannerViewModel -> {
                    val item = MixedDataSource.ImagesBannerSectionItem(it)
                    // The banner section takes its entries from the model's banner list, and it is
                    // placed after its title row.
                    item.items = it.banner
                    val oldTitleDataItem = MixedDataSource.SectionOldTitleData(it, "专题推荐")
                    container.add(oldTitleDataItem)
                    container.add(item)
                }
                is TTBannerViewModel ->{
                    val bigItem = MixedDataSource.BigImageBannerSectionItem(it)
                    // A null banner list becomes an empty one, so items is never null here.
                    bigItem.items = it.banner?: emptyList()
                    container.add(bigItem)

                }
                is ImgTypeViewModel -> container.add(MixedDataSource.ImagesSectionItem(null,it))
                else -> container.add(it)
            }
        }
        return container
    }

}
