package com.tencent.nbagametime.bean

import com.tencent.nbagametime.model.beans.BaseBean

/**
 * Entries of the About page (terms, privacy policy): a name and the page it opens.
 */
class AboutBean : BaseBean() {
    var data: List<About>? = null

    class About {
        var name: String? = null
        var url: String? = null
    }
}
