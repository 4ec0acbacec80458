/*
 * Passes one PageReportParams value between screens by writing and reading it as a Serializable
 * under PAGE_REPORT_DATA_KEY on an Intent or Bundle.
 */
package com.midavel.data_treating

import android.content.Intent
import android.os.Bundle
import com.midavel.data_treating.model.PageReportParams

/**
 * 埋点数据 参数key
 */
const val PAGE_REPORT_DATA_KEY:String = "PAGE_REPORT_DATA_KEY"

/**
 * The as? cast returns null rather than throwing when the key is missing or holds another type.
 */
fun Intent.getReportParams(): PageReportParams? {
    return getSerializableExtra(PAGE_REPORT_DATA_KEY) as? PageReportParams
}

fun Bundle.getReportParams(): PageReportParams? {
    return getSerializable(PAGE_REPORT_DATA_KEY) as? PageReportParams
}

fun Intent.putReportParams(pageParams: PageReportParams?) {
    putExtra(PAGE_REPORT_DATA_KEY, pageParams)
}

fun Bundle.putReportParams(pageParams: PageReportParams?) {
    putSerializable(PAGE_REPORT_DATA_KEY, pageParams)
}
