/*
 * A serializable column record filled by Gson; all fields are nullable with private setters.
 */
package com.tencent.nbagametime.bean.page

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ColumnBean : Serializable {
    var id: Int? = null
        private set
    @SerializedName("column_id")
    var columnId: Int? = null
        private set
    /**
     * A String here, while columnId is an Int.
     */
    @SerializedName("old_column_id")
    var oldColumnId: String? = null
        private set
    var site: String? = null
        private set
    var word: String? = null
        private set
}
