/*
 * Mutable push record whose fields are non-null and start as zero or empty strings until assigned.
 */
package com.midavel.mobile_push.bean

class PushBean {
    var id: Long = 0
    var content_id: String=""
    var content_type: String=""
    var content_title :String=""
    var content: String=""
    var h5: String=""
    var push_time: String=""
}
