/*
 * Defines the three business failures the uni-app view model posts to its error LiveData, each a
 * Throwable.
 */
package com.tencent.nbagametime.component.uniapp.viewmodel

sealed class UniAppBusinessError:Throwable(){
    //  app 下载失败
    class DownloadError:UniAppBusinessError()

    class ReleaseError:UniAppBusinessError()

    class ParamsParseError:UniAppBusinessError()

    override fun toString(): String {
        /**
         * Because the class is sealed, this when covers every subclass without an else branch.
         */
        return when (this) {
            is DownloadError -> {
                "app下载失败"
            }
            is ReleaseError -> {
                "app安装失败"
            }
            is ParamsParseError -> {
                "接口参数解失败"
            }
        }
    }
}
