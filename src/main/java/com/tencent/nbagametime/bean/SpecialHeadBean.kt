package com.tencent.nbagametime.bean

/**
 * Head item of a special (专题) page: its image, title and abstract.
 */
class SpecialHeadBean {
    var title: String? = null
    var url: String? = null
    var content: String? = null
}
