package com.midavel.data_treating.typeconvert

/**
 * Both the input value and the result may be null, so implementations must accept and may return
 * null.
 */
interface TypeConvert {
    /** 将 value 按照 key 来进行类型转换 */
    fun convert(key: String, value: Any?): Any?
}
