/*
 * Decides whether to offer an in-app update. It fetches remote version config for the installed
 * version code, wraps it in AppVersionData and sets isNeedUpdate. The flag is set only when four
 * things hold: the config's needUpdateVersion equals the installed version name, showUpgrade is
 * on, the target version is higher, and the user has not rejected that target (unless ignoreUser
 * is passed). A rejection is kept in Prefs under one key, written by rejectUpdate and read on
 * every check, so a newer target version is offered again.
 */
package com.tencent.nbagametime.nba.manager

import android.content.Context

import com.midavel.base.device.DeviceEnvProvider
import com.midavel.logger.NbaLogger
import com.jalmetec.library.utils.AppUtil
import com.jalmetec.library.utils.Prefs
import com.tencent.nbagametime.bean.version.AppVersionData
import com.tencent.nbagametime.nba.NbaRepository

import io.reactivex.Observable

object UpdateManager {

  private const val REJECT_UPDATE_VERSION = "REJECT_UPDATE_APP_VERSION"

  /**
   * Both branches emit the same item and differ only in isNeedUpdate, so subscribers receive the
   * config even when no update is due.
   */
  fun checkUpdate(context: Context, ignoreUser: Boolean = false): Observable<AppVersionData> {
    NbaLogger.i("Update#", "checkUpdate")
    return fetchUpdate(context).flatMap {
      val needUpdate = isNeedUpdate(it, context)
      val userNotReject = isUserNotReject(context, it.updateTargetVersion)
      if (needUpdate && (ignoreUser || userNotReject)) {
        it.isNeedUpdate = true
        Observable.just(it)
      } else {
        it.isNeedUpdate = false
        Observable.just(it)
      }
    }
  }


  private fun fetchUpdate(context: Context): Observable<AppVersionData> {
    val version = AppUtil.getAppVersionCode(context).toString()
    return NbaRepository.fetchCmsConfig(version).flatMap {
      Observable.just(AppVersionData(it))
    }
  }

  fun rejectUpdate(context: Context, upgradeVersion: String) {
    Prefs.with(context).save(REJECT_UPDATE_VERSION, upgradeVersion)
  }

  private fun isUserNotReject(context: Context, upgradeVersion: String): Boolean {
    val rejectVersion = Prefs.with(context).getString(REJECT_UPDATE_VERSION, "")

    NbaLogger.i("Update#", "用户是否拒绝了此版本的更新 ${rejectVersion == upgradeVersion}  用户拒绝的版本为$rejectVersion")
    // Only an exact string match with the stored rejected version suppresses the prompt.
    return rejectVersion != upgradeVersion
  }

  private fun isNeedUpdate(operationConfig: AppVersionData, context: Context): Boolean {

    val curVersionName = DeviceEnvProvider.getVersionName(context)
    val updateNeededVersion = operationConfig.needUpdateVersion == curVersionName
    NbaLogger.i("Update#", "更新目标版本匹配 $updateNeededVersion")
    val showUpgrade = operationConfig.showUpgrade
    val checkVersion = isUpperThan(operationConfig.updateTargetVersion, curVersionName)

    NbaLogger.i("Update#", "是否要求更新 $showUpgrade")
    NbaLogger.i("Update#", "是否大于当前版本 $checkVersion")
    return updateNeededVersion && showUpgrade && checkVersion
  }

  /**
   * Missing or non-numeric segments count as 0, so "1.0" and "1" compare equal and the result is
   * false.
   */
  private fun getSubVersion(versions: List<String>, index: Int): Int {
    return try {
      versions[index].toInt()
    } catch (e: Exception) {
      0
    }
  }

  /**
   * 版本号比较: new 大于 old, 返回 true
   */
  fun isUpperThan(newVersion: String, oldVersion: String): Boolean {

    var result = false
    val versionStringElement = oldVersion.split(".")
    val serverVersionStringElement = newVersion.split(".")
    val maxIndex = if (versionStringElement.size > serverVersionStringElement.size) versionStringElement.size else serverVersionStringElement.size
    // 遍历版本号段
    for (i in 0 until maxIndex) {
      val serverVersion = getSubVersion(serverVersionStringElement, i)
      val curVersion = getSubVersion(versionStringElement, i)
      NbaLogger.i("Update#", "new $serverVersion- old $curVersion")
      if (serverVersion == curVersion) {
        continue
      }
      if (serverVersion > curVersion) {
        result = true
      }
      // The first differing segment decides the result. For "1.10" against "1.9", 1 equals 1, then
      // 10 > 9 gives true; a lower new segment breaks with false.
      break
    }
    return result
  }

}
