/*
 * Adapts a possibly null TabBean into the request settings of RequestConfig, so callers read plain
 * strings and flags without null checks. Every getter except column reads the bean again on each
 * access. userId comes from UserAttentionManager rather than the bean.
 */
package com.tencent.nbagametime.nba.dataprovider.list

import com.midavel.account.manager.UserAttentionManager
import com.tencent.nbagametime.nba.utils.TabBean

class RequestParams constructor(val bean: TabBean?) : RequestConfig {

    /**
     * Copied from the bean once at construction and reassignable afterwards. hasColumn follows
     * this field, so setting it to "" turns hasColumn false.
     */
    override var column: String = bean?.requestColumn ?: ""

    override val title: String
        get() = bean?.name ?: ""

    override val path: String
        get() = bean?.pageType ?: ""

    /**
     * When the bean, its subColumns or the key is missing, the value falls back to "0". The
     * matching has flags test only whether the key is present.
     */
    override val banner: String
        get() = bean?.subColumns?.get("banner") ?: "0"

    override val ziBanner: String
        get() = bean?.subColumns?.get("specialBanner") ?: "0"

    override val dapian: String
        get() = bean?.subColumns?.get("recommendedMove") ?: "0"

    //判断是否有Banner
    override val hasBanner: Boolean
        get() = bean?.subColumns?.containsKey("banner") ?: false

    //判断是否有大片推荐
    override val hasDapian: Boolean
        get() = bean?.subColumns?.containsKey("recommendedMove") ?: false

    //判断是否有Column
    override val hasColumn: Boolean
        get() = column.isNotEmpty()

    //是否有专题Banner
    override val hasZixunBanner: Boolean
        get() = bean?.subColumns?.containsKey("specialBanner") ?: false

    override val columnTagId: String
        get() = bean?.columnTagId ?: ""

    override val pageSize: String
        get() = bean?.pageSize ?: ""

    override val userId: String?
        get() = UserAttentionManager.userInfo.userId

    override fun toString(): String {
        return "RequestParams(bean=$bean, column='$column', title='$title', path='$path', banner='$banner', ziBanner='$ziBanner', dapian='$dapian', hasBanner=$hasBanner, hasDapian=$hasDapian, hasColumn=$hasColumn, hasZixunBanner=$hasZixunBanner, ='$columnTagId' )"
    }
}
