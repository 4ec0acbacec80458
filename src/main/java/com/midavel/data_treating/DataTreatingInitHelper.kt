/*
 * Sets up analytics in two stages. quickInit stores the channel and application, pre-initializes
 * the QT SDK and binds DataTreatingManager to the event bus. genuineInit later initializes the
 * Sensors helper with that same channel. The user's protocol consent flag lives in private
 * SharedPreferences. quickInit must run first, because app and channel are only set there.
 */
package com.midavel.data_treating

import android.app.Application
import android.content.Context
import android.util.Log
import com.quick.qt.commonsdk.QtConfigure
import com.brivania.sensorsdatalib.SensorsDataTreatingHelper

object DataTreatingInitHelper {

    /**
     * Assigned only in quickInit; either consent method called before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var app: Application

    /**
     * 记录用户是否允许直接初始化正式SDK
     */
    fun setUserAllowProtocol(boolean: Boolean) {
        app.getSharedPreferences(DataTreatingCache.SPPath, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(DataTreatingCache.IsUserAllowProtocol, boolean)
            .apply()
    }

    fun isUserAllowProtocol(): Boolean {
        return app.getSharedPreferences(DataTreatingCache.SPPath, Context.MODE_PRIVATE)
            .getBoolean(DataTreatingCache.IsUserAllowProtocol, false)
    }


    /**
     * App初始化调用 UMENG快速初始化
     */
    fun quickInit(application: Application, appChannel: String) {
        DataTreatingCache.channel = appChannel
        this.app = application
        // The tracking domain comes from a system property, falling back to a local address when
        // it is unset.
        QtConfigure.setCustomDomain(System.getProperty("nba.tracking.domain") ?: "http://127.0.0.1:18080/", null)
        QtConfigure.preInit(application, "YOUR_QT_APP_KEY", DataTreatingCache.channel)
        preInitStatistics(application)
        Log.i(DataTreatingLogTag, "统计 sdk 快速初始化 完成")
    }

    /**
     * 正式初始化SDK
     */
    fun genuineInit(application: Application) {
        initStatistics(application)
    }

    /**
     * 绑定事件上报管理器
     */
    private fun preInitStatistics(application: Application) {
        DataTreatingManager.bind(application)
    }

    /**
     * 神策正式初始化
     */
    private fun initStatistics(application: Application) {
        SensorsDataTreatingHelper.init(
            application,
            DataTreatingCache.channel,
        )
    }

}
