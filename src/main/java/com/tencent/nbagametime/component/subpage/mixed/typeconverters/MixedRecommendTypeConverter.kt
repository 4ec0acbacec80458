/*
 * Base for converters that map untyped lists to untyped item lists.
 */
package com.tencent.nbagametime.component.subpage.mixed.typeconverters

abstract class MixedRecommendTypeConverter : TypeConverter<Any, Any> {

    abstract override fun convert(original: List<Any>): List<Any>

}
