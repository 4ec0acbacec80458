/*
 * Gives implementers a default report tag: their hash code as decimal text.
 */
package com.midavel.apiservice.bean.search;

public interface ReportTagProvider {

    default String getReportTag() {
        return String.valueOf(hashCode());
    }
}
