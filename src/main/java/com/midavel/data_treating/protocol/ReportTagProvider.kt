package com.midavel.data_treating.protocol

interface ReportTagProvider {

    /**
     * Defaults to hashCode() as text, so objects with equal hashes share a tag.
     */
    fun getReportTag():String {
        return hashCode().toString()
    }
}
