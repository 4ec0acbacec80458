package com.midavel.data_treating.protocol

/**
 * AB-test ids an event reports (experimentID, bucketID, retrieveID).
 */
interface ABTestReportParams {
    var experimentID: List<String>
    var bucketID: List<String>
    var retrieveID: List<String>
}
