/*
 * Mutable parameter holder that implements ExposureDataProvider, so it can be passed wherever
 * exposure fields are read. Strings default to empty and lists to emptyList, so an unset instance
 * still returns usable values.
 */
package com.tencent.nbagametime.bean.flutter

import com.midavel.data_treating.protocol.ExposureDataProvider

class FlutterRoutNativeParams: ExposureDataProvider {

    var title: String = ""
    var recommendPosition: String = ""
    var isRecommend: Boolean = false

    override var exposure_page: String = ""
    override var column: String = ""
    override var is_push: String = ""
    override var exposure_module: String = ""
    override var exposure_position: String = ""
    override var exposure_tab: String = ""
    override var extJson : String? = null
    var atype: String = ""
    var reportExperimentID: List<String> = emptyList()
    var reportBucketID: List<String> = emptyList()
    var reportRetrieveID: List<String> = emptyList()

    /**
     * These getters read the report* vars each time, so reassigning those vars changes what the
     * interface returns.
     */
    override val experimentID: List<String>
        get() = reportExperimentID

    override val bucketID: List<String>
        get() = reportBucketID

    override val retrieveID: List<String>
        get() = reportRetrieveID


}
