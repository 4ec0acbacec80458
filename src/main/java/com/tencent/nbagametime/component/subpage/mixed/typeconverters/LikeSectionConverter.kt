/*
 * Maps data view models to display items with like handling enabled. Detailed news models get
 * their flag set and pass through, image models are wrapped with canHandleLike true, simple news
 * models are wrapped with no section, and any other type is dropped.
 */
package com.tencent.nbagametime.component.subpage.mixed.typeconverters

import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.DetailedNewsTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.ImgTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.SimpleNewsTypeViewModel
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

class LikeSectionConverter : MixedTypeConverter() {

    override fun convert(original: List<DataTypeViewModel>): List<Any> {
        val target = mutableListOf<Any>()
        original.forEach {
            when (it) {
                is DetailedNewsTypeViewModel -> {
                    it.canHandleLike = true
                    target.add(it)
                }
                is ImgTypeViewModel -> {
                    target.add(MixedDataSource.ImagesSectionItem(feed = it, canHandleLike = true))
                }
                is SimpleNewsTypeViewModel -> {
                    target.add(MixedDataSource.ContentSingleSectionItem(null, it, true))
                }
            }
        }
        return target
    }
}
