/*
 * Holds a success flag with an optional file path and error message, and flattens them into a map
 * for a channel reply.
 */
package com.midavel.flutter_plugin

class SaveResultModel(
    var isSuccess: Boolean,
    var filePath: String? = null,
    var errorMessage: String? = null,
) {
    /**
     * All three keys are always present; unset values stay in the map as null entries.
     */
    fun toHashMap():HashMap<String,Any?>{
        val map = HashMap<String,Any?>()
        map["isSuccess"] = isSuccess
        map["filePath"] = filePath
        map["errorMessage"] = errorMessage
        return map
    }
}
