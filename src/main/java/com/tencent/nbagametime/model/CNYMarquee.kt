/*
 * Wraps a nullable CNYData list with a flag and a time, compared by all three values.
 */
package com.tencent.nbagametime.model

data class CNYMarquee(var data: List<CNYData>?, var flag: Int?, var time: Long?) {
    /**
     * Each step multiplies by 31 and adds the next field's hash, with null counting as 0.
     */
    override fun hashCode(): Int {
        var result = data?.hashCode() ?: 0
        result = 31 * result + (flag?.hashCode() ?: 0)
        result = 31 * result + (time?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CNYMarquee) return false

        return data == other.data && flag == other.flag && time == other.time
    }
}
