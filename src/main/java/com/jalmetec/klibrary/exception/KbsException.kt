/*
 * Exception carrying an integer code whose message is looked up in a fixed code table.
 */
package com.jalmetec.klibrary.exception

import kotlin.properties.Delegates

/**
 * 定义错误码,统一异常信息
 */
class KbsException constructor(errCode: Int) : Exception() {
    /**
     * The notNull delegate throws if read before it is assigned; init assigns it during
     * construction, so it is set once the object exists.
     */
    var errorCode: Int by Delegates.notNull()

    init {
        this.errorCode = errCode
    }

    override val message: String?
        get() = when (errorCode) {
            1 -> "参数类型错误"
            2 -> "必须参数缺失"
            3 -> "参数值错误"
            4 -> "参数长度错误"
            5 -> "未知错误"
            7 -> "api错误"
            8 -> "未登录或登录态校验失败"
            10 -> "获取数据失败"
            36 -> "被举报用户是白名单用户"
            41 -> "回复的评论已经被删除"
            100 -> "系统错误"
            12 -> "发帖超出频率"
            13 -> "禁止评论"
            14 -> "重复贴"
            15 -> "用户未注册"
            18 -> "热帖不允许被举报"
            19 -> "用户不能自己举报自己"
            20 -> "该评论已经被删除"
            21 -> "该评论已经被用户举报"
            22 -> "举报评论已经被处理"
            23 -> "该评论已经被其他太多用户举报"
            else -> super.message
        }
}
