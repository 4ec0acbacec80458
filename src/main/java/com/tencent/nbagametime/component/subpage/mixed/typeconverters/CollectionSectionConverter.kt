/*
 * Converts view models into mixed-list rows by the same rules as the attention converter: detailed
 * news is kept as it is, image and simple news are wrapped, and order is preserved.
 */
package com.tencent.nbagametime.component.subpage.mixed.typeconverters

import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.DetailedNewsTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.ImgTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.SimpleNewsTypeViewModel
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

class CollectionSectionConverter:MixedTypeConverter(){
    /**
     * A model of any other type produces no row. For example, [detailed, unmatched, simple]
     * becomes two rows.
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
