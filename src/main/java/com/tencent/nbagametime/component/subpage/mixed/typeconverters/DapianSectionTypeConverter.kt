/*
 * Wraps raw DaPianItem entries as DaPianSectionItem rows.
 */
package com.tencent.nbagametime.component.subpage.mixed.typeconverters

import com.tencent.nbagametime.bean.page.DaPianItem
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

/**
 * 大片频道 section type 共享
 */
class DapianSectionTypeConverter :TypeConverter<DaPianItem,MixedDataSource> {
    override fun convert(original: List<DaPianItem>): List<MixedDataSource> {
        val container = mutableListOf<MixedDataSource>()
        // One row is made per entry, in input order, so the result always has the same size as the
        // input.
        original.forEach {
            container.add(MixedDataSource.DaPianSectionItem(it))


        }
        return container

    }

}
