/*
 * Contract shared by operation-position items: it exposes the raw server fields and derives
 * FeedBean values from them. The publish_time string, in "yyyy-MM-dd HH:mm:ss" form, is converted
 * to milliseconds for feed ordering. isCanShow checks off_time against the API clock to decide
 * whether an item is still live.
 */
package com.tencent.nbagametime.bean.operation

import android.util.Log
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.data_treating.protocol.RecommendPositionSetter
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.bean.FeedBean
import java.io.Serializable

/**
 * @Description : 操作位类
 */
interface OperationItemData : RecommendPositionSetter, Serializable, FeedBean {

    override val title: String
    override var positionForRecommend: String?
    override val newsId: String
    val id: Int?
    val thumb: String
    val light_thumb: String
    val editor: String
    var publish_time: String
    val category: String
    var h5: String

    override val atype: String
    val off_time: String

    override val feedBeanPublishMilli: Long? get() {
        return TimeUtil.StringToMillis(publish_time, "yyyy-MM-dd HH:mm:ss")
    }

    override val feedBeanPublishStr: String get() {
        return publish_time
    }

    override val h5Url: String get() {
        return h5 ?: ""
    }

    override val feedBeanImageUrl: String get() {
        return thumb ?: ""
    }

    /**
     * An empty off_time means no expiry. Otherwise the item shows only while off_time is later
     * than NbaApiConfig's current time.
     */
    fun isCanShow(): Boolean {
        if (off_time.isEmpty()) return true
        var value = true
        try {
            val canShow = TimeUtil.string2Millis(off_time) > NbaApiConfig.getCurrentTime()
            Log.i("OperationItemData", "off_time:${off_time} is Canshow $canShow")
            value = canShow
        } catch (e: Exception) {
            Log.i("OperationItemData", " is Canshow Exception")
        }
        return value
    }

    val operationJumpType: String
    override val subtitle: String
    val wait_time: Int
}
