/*
 * Holds a nullable position string that RecommendPositionGetter reads when an object implements
 * both interfaces.
 */
package com.midavel.data_treating.protocol

interface RecommendPositionSetter {
    var positionForRecommend: String?
}
