/*
 * Wraps one SummaryData, and summary stays null unless a value is passed.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.choice

import com.midavel.data_treating.protocol.ReportTagProvider

data class SummaryResponse(
    val summary: SummaryData? = null
) : ReportTagProvider
