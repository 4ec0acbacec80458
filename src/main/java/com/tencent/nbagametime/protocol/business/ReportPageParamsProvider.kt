/*
 * Exposes a mutable, nullable PageReportAble that the page itself provides.
 */
package com.tencent.nbagametime.protocol.business

import com.tencent.nbagametime.datatreating.PageReportAble

/**
 * 页面自身的基础页面行为属性，提供者
 */
interface ReportPageParamsProvider {
    var getPageParams: PageReportAble?
}
