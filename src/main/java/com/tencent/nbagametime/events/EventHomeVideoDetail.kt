/*
 * Event requesting a home video detail by article id, with optional report params and module.
 */
package com.tencent.nbagametime.events

import com.midavel.data_treating.model.PageReportParams

class EventHomeVideoDetail(var articleId: String, var isAutoPlayWhenNotDapian: Boolean,
                           var from: PageReportParams? = null, var module: String = "") {
}
