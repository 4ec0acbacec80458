/*
 * Sealed set of data-provider failures, each carrying the context of its failure; toString turns
 * any of them into a readable message.
 */
package com.tencent.nbagametime.nba.dataprovider

import android.util.Log

/**
 *     desc   : 数据
 */
sealed class DataProviderError:Exception(){

    /**
     * position falls back to a fixed feed label when the caller gives none.
     */
    class RequestParamsEmpty(val position:String = "信息流") : DataProviderError()

    class ListColumnRequestFailed (val column : String,val exception : Throwable ): DataProviderError()

    class AttentionNewsRequestFailed (val exception : Throwable ): DataProviderError()

    class NewsDetailRequestFailed(val newsId : String,val exception : Throwable ): DataProviderError()




    /**
     * The when covers every sealed subclass without an else branch. The two request-failure
     * branches also log their cause at error level each time this is called.
     */
    override fun toString(): String {
        return when(this) {
            is RequestParamsEmpty -> {
                "$position 请求配置参数无效 "
            }
            is ListColumnRequestFailed -> {
                "Column = ${column} 列表 数据接口失败 ".also {
                    Log.e("DataProviderError",it,exception)
                }
            }
            is AttentionNewsRequestFailed ->{
                "关注数据请求异常"
            }
            is NewsDetailRequestFailed -> {
                "详情  ${newsId}  数据接口失败 ".also {
                    Log.e("DataProviderError",it,exception)
                }
            }
        }
    }
}
