/*
 * Wraps the Operation list, and newsList stays null unless a value is passed.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.choice

import com.midavel.data_treating.protocol.ReportTagProvider

data class OperationResponse(
    val newsList: List<Operation>? = null
) : ReportTagProvider
