package com.midavel.nbasdk.bean

/**
 * DESCRIPTION：会话Session
 */
data class ContextBean(
        //用户信息
        var user: UserBean? = null,
        //设备信息
        var device: DeviceBean? = null
)
