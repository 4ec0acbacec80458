/*
 * Generic contract that maps a list of O values to a list of N values.
 */
package com.tencent.nbagametime.component.subpage.mixed.typeconverters

interface TypeConverter<O, N> {
    fun convert(original: List<O>): List<N>
}
