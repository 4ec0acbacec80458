/*
 * Base for converters that turn DataTypeViewModel lists into display items of any type.
 */
package com.tencent.nbagametime.component.subpage.mixed.typeconverters

import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel

abstract class MixedTypeConverter : TypeConverter<DataTypeViewModel, Any> {

    abstract override fun convert(original: List<DataTypeViewModel>): List<Any>

}
