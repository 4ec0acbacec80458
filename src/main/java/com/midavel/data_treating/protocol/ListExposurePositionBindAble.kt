package com.midavel.data_treating.protocol

/**
 * A list view model that numbers its items for exposure reports: 1, 2, 3... in the order they are
 * bound since the last reset (a refresh starts again at 1).
 */
interface ListExposurePositionBindAble {
    var latestExposurePosition: Int

    fun resetLatestExposurePosition() {
        latestExposurePosition = 0
    }

    fun bindExposurePosition(item: ExposureDataProvider) {
        latestExposurePosition++
        item.exposure_position = latestExposurePosition.toString()
    }

    /** Binds a position the page was opened with instead of the next number. */
    fun bindExposurePosition(item: ExposureDataProvider, position: String) {
        item.exposure_position = position
    }
}

/** Numbers the items of one list for exposure reports in their order: 1, 2, 3... */
fun List<ExposureDataProvider>.bindExposurePosition() {
    forEachIndexed { index, item -> item.exposure_position = (index + 1).toString() }
}
