/*
 * Holds one optional news id, null by default, and implements ReportTagProvider.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.choice

import com.midavel.data_treating.protocol.ReportTagProvider

data class Focus(
    val newsId: String? = null
) : ReportTagProvider
