package com.midavel.data_treating.protocol

/**
 * Where a feed item came from, for exposure reports: the information flow or an operating
 * position.
 */
enum class FeedSourceReportType {
    FlowPosition,
    OperatingPosition
}
