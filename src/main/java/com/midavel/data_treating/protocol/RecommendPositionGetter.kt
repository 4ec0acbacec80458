/*
 * Returns the setter's position when this object also implements RecommendPositionSetter and that
 * position is non-null; otherwise it returns the Default value.
 */
package com.midavel.data_treating.protocol

interface RecommendPositionGetter  {
    val recommendPosition: String
        get() {
            val positionSet = this as? RecommendPositionSetter
            return positionSet?.positionForRecommend?:RecommendPosition.Default.value
        }
}
