package com.midavel.apiservice.bean.search

interface ReportTagProvider {


    /**
     * The default tag is the hashCode in decimal, so objects with equal hashes share a tag.
     */
    fun getReportTag(): String {
        return this.hashCode().toString()
    }
}
