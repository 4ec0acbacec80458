/*
 * Base class an app extends to supply its hot-fix library. FlutterHotFixLoader calls appLibSoFile
 * during initialization, and a null result keeps Flutter's default library.
 */
package com.midavel.hot_fix

import android.content.Context
import com.midavel.hot_fix.model.HotFixInfo
import java.io.File

/**
 * @description 热更新监听入口，需要自己监听更新逻辑，统一交给manager管理
 *   实现这个监听，会影响 FlutterMain在main方法查找 so逻辑，这里存在局限性。
 */
abstract class HotFixFileProvider {

  /**
    是否需要监听应用重启
  */
  open fun isNeedHotFixWhenRestart(): Boolean {
    return true
  }

  /**
   * 更新so
   */
  abstract fun updateSo(info: HotFixInfo)

  /**
   * flutter加载so回调
   * 如果返回null则使用默认逻辑
   */
  abstract fun appLibSoFile(context: Context): File?
}
