package com.midavel.data_treating.protocol

import org.json.JSONObject

/**
 * An event about community content reports who produced it.
 */
interface CommunityUserReportAble {
    var producer_type: String
    var producerID: String

    /**
     * Puts producer_type and producerID into params and returns params.
     */
    fun buildCommunityUser(params: JSONObject): JSONObject {
        params.put("producer_type", producer_type)
        params.put("producerID", producerID)
        return params
    }
}
