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

    var is_push: String
        get() = ""
        set(value) {}
    val experimentID: List<String>
        get() = emptyList()
    val bucketID: List<String>
        get() = emptyList()
    val retrieveID: List<String>
        get() = emptyList()
    fun feedReportType(): FeedSourceReportType = FeedSourceReportType.FlowPosition
}
