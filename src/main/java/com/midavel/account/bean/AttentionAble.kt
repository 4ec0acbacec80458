/*
 * Describes an item that can be followed through its id, image URL and name, and only follow_type
 * is writable.
 */
package com.midavel.account.bean

interface AttentionAble {
    var follow_type: Int?
    val follow_id: String?
    val image_url: String?
    val name:String?
}
