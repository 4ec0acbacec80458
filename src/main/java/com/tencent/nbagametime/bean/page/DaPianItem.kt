/*
 * A serializable item with a column id, a title and two thumbnails, all nullable with private
 * setters and filled by Gson.
 */
package com.tencent.nbagametime.bean.page

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class DaPianItem : Serializable {
    @SerializedName("column_id")
    var columnId: String? = null
        private set
    var thumbnail: String? = null
        private set
    var thumbnail2x: String? = null
        private set
    var title: String? = null
        private set
}
