package com.midavel.data_treating.protocol

/**
 * The exposure fields an item carries into its exposure and click reports.
 */
interface ExposureDataProvider {
    var exposure_page: String
    var column: String
    var exposure_module: String
    var exposure_position: String
    var exposure_tab: String
    var extJson: String?

    fun is_push(): String = ""
    fun set_push(is_push: String) {}
    fun getExperimentID(): List<String> = emptyList()
    fun getBucketID(): List<String> = emptyList()
    fun getRetrieveID(): List<String> = emptyList()
    fun feedReportType(): FeedSourceReportType = FeedSourceReportType.FlowPosition
}
