/*
 * Page-opening options, Serializable so an instance can pass through Java serialization whole.
 */
package com.tencent.nbagametime.bean.page

import java.io.Serializable

class PageParams(
    var articleId: String = "",

    var category: String = "",

    var isAutoPlay: Boolean = false,

    var isShowInHome: Boolean = false,

    var back: Int? = null
) : Serializable
