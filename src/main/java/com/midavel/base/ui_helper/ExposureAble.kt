package com.midavel.base.ui_helper

/**
 * exposure() is only called when canExposure() returns true in the same pass.
 */
interface ExposureAble {

    /**
     * 是否可以曝光
     * true - 执行曝光
     */
    fun canExposure(): Boolean

    /**
     * 执行曝光
     */
    fun exposure()

}
