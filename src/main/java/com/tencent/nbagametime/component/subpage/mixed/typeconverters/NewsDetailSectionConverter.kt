/*
 * Converts news-detail view models into adapter rows. SpecialHeadBean entries pass through
 * unchanged. NewsContent entries are wrapped in a MixedDataSource section chosen by their atype.
 * Every other entry is dropped, so the output can be shorter than the input, but it keeps the
 * input order.
 */
package com.tencent.nbagametime.component.subpage.mixed.typeconverters

import com.tencent.nbagametime.bean.SpecialHeadBean
import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

class NewsDetailSectionConverter : MixedTypeConverter() {

    override fun convert(original: List<DataTypeViewModel>): List<Any> {
        val newDataList = mutableListOf<Any>()
        // Casting to Any lets the when test SpecialHeadBean without relying on how it relates to
        // DataTypeViewModel.
        original.forEach { viewModel ->
            when (viewModel as Any) {
                is SpecialHeadBean -> {
                    newDataList.add(viewModel)
                }
                is NewsDetailItem -> {
                    // NewsDetailItem subtypes other than NewsContent fall through and produce no
                    // row.
                    if (viewModel is NewsDetailItem.NewsContent) {
                        // Only the listed atype values produce a row. For example, an atype of "5"
                        // matches no branch and that item is skipped.
                        when (viewModel.atype) {
                            "0", "11", "21" ->
                                newDataList.add(
                                    MixedDataSource.ContentSingleSectionItem(
                                        feed = viewModel
                                    )
                                )
                            "1" ->
                                newDataList.add(
                                    MixedDataSource.ImagesSectionItem(
                                        feed = viewModel
                                    )
                                )
                            "2", "3", "32" ->
                                newDataList.add(
                                    MixedDataSource.BigContentSingleSection(
                                        feed = viewModel
                                    )
                                )
                        }
                    }
                }
            }
        }
        // One row at most per input entry, so the result size is at most the input size.
        return newDataList
    }

}
