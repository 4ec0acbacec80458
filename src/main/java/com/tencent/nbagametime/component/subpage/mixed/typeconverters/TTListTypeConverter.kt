/*
 * Maps list-page view models onto MixedDataSource rows in input order. Banner, image and
 * simple-news models are wrapped in their section types. Special-banner and Dapian models each get
 * a fixed title row in front. Anything unrecognised is kept as is, so no entry is ever dropped.
 * Branches are tested top to bottom, so a model that matches several types takes the first one.
 */
package com.tencent.nbagametime.component.subpage.mixed.typeconverters

import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.ImgTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.SimpleNewsTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.banner.SpecialBannerViewModel
import com.tencent.nbagametime.nba.dataviewmodel.banner.TTBannerViewModel
import com.tencent.nbagametime.nba.dataviewmodel.dapian.DapianViewModel
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

class TTListTypeConverter : MixedTypeConverter() {
    override fun convert(original: List<DataTypeViewModel>): List<Any> {
        val newDataList = mutableListOf<Any>()
        original.forEach { viewModel ->
            when (viewModel) {
                is TTBannerViewModel -> {
                    // A missing banner list becomes an empty list, so the section always has a
                    // non-null item list.
                    newDataList.add(
                        MixedDataSource.BigImageBannerSectionItem(viewModel).apply {
                            items = viewModel.banner ?: emptyList()
                        }
                    )
                }
                is SpecialBannerViewModel -> {
                    // This case emits two rows, a fixed title row and then the banner row. A
                    // special banner therefore adds one extra row to the output.
                    newDataList.add(
                        MixedDataSource.SectionOldTitleData(viewModel, "专题推荐")
                    )
                    newDataList.add(
                        MixedDataSource.ImagesBannerSectionItem(
                            viewModel
                        ).apply {
                            items = viewModel.banner
                        }
                    )
                }
                is ImgTypeViewModel -> {
                    newDataList.add(
                        MixedDataSource.ImagesSectionItem(
                            feed = viewModel
                        )
                    )
                }
                is DapianViewModel -> {
                    // A title row comes before the unchanged DapianViewModel. For example,
                    // [TTBanner, Dapian, X] becomes four rows: banner, title, Dapian, X.
                    newDataList.add(
                        MixedDataSource.SectionOldTitleData(viewModel, "大片推荐")
                    )
                    newDataList.add(viewModel)
                }
                is SimpleNewsTypeViewModel -> {
                    // The first constructor argument is passed as null and only the feed is set.
                    newDataList.add(
                        MixedDataSource.BigContentSingleSection(
                            null,
                            feed = viewModel
                        )
                    )
                }
                else -> {
                    // Types not listed above pass through unchanged, so other binders can still
                    // render them.
                    newDataList.add(viewModel)
                }
            }
        }
        return newDataList
    }

}
