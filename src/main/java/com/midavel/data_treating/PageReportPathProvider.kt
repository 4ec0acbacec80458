/*
 * Supplies the report path for a page, or null if none.
 */
package com.midavel.data_treating

//为页面提供上报路径
interface PageReportPathProvider
{
    fun pathFor(able: PageReportAble): String?
}
