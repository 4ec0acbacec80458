/*
 * Mutable holder for six push message strings, each defaulting to empty.
 */
package com.tencent.nbagametime.bean.push

class PushBean {
    var content: String = ""
    var content_id: String = ""
    var content_title: String = ""
    var content_type: String = ""
    var h5: String = ""
    var push_time: String = ""
}
