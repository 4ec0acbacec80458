/*
 * A serializable image description whose equality and hash both pass the url through
 * subStringH5Url, so images with matching reduced urls, high and width compare equal and hash
 * alike.
 */
package com.midavel.apiservice.bean.home

import kotlinx.serialization.Serializable

@Serializable
data class MenuImage(
    val url: String? = "",
    val high: Int = 0,
    val width: Int = 0
): java.io.Serializable {
    // URLs are compared after being reduced by subStringH5Url
    override fun equals(other: Any?): Boolean {
        if(other is MenuImage){
            if(this.url?.subStringH5Url() != (other as MenuImage).url.subStringH5Url()){
                return false
            }
            if(this.high != (other as MenuImage).high){
                return false
            }
            if(this.width != (other as MenuImage).width){
                return false
            }
        }else{
            // Null or any non-MenuImage value is never equal.
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null url hashes as 0 here, because Kotlin's hashCode on null returns 0.
        var result = url?.subStringH5Url().hashCode()
        result = 31 * result + high
        result = 31 * result + width
        return result
    }
}
