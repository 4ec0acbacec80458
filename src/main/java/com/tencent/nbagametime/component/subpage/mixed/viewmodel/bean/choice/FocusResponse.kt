/*
 * Pairs a nullable list of Focus items with a nullable stub URL; both default to null, so it can
 * be built with no arguments.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.choice

import com.midavel.data_treating.protocol.ReportTagProvider

data class FocusResponse(
    val focusList: List<Focus>? = null,
    val stubUrl: String? = null
) : ReportTagProvider
