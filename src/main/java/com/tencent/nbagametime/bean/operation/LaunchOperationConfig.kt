package com.tencent.nbagametime.bean.operation

class LaunchOperationConfig : OperationItemData {
    var top: Int?= null
    override var news_id: String = ""
    override var title: String = ""
    override var subtitle: String = ""
    override var category: String = ""
    override var thumb: String = ""
    override var atype: String = ""
    override var h5: String = ""

    /**
     * The val overrides below have fixed initializers, so every instance reports these same
     * values.
     */
    override val operationJumpType: String = ""

    override val id: Int? = null
    override val off_time: String = ""
    /**
     * Defaults to 10 for every instance, since this override has no setter.
     */
    override val wait_time: Int = 10
}
