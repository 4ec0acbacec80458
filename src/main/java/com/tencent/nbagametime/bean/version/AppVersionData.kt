/*
 * Flattens the upgrade section of a launch config into plain fields, using false or an empty
 * string when the section or a value is missing. Only isNeedUpdate is mutable; it starts false for
 * callers to set.
 */
package com.tencent.nbagametime.bean.version

import com.tencent.nbagametime.bean.operation.AppLaunchConfig

class AppVersionData(
    appConfigData: AppLaunchConfig,
) {
    val showUpgrade = appConfigData.upgrade?.showUpgrade ?: false
    val isForceUpdate = appConfigData.upgrade?.forceUpgrade ?: false
    val updateTargetVersion = appConfigData.upgrade?.targetVersion ?: ""
    val needUpdateVersion = appConfigData.upgrade?.upgradeVersion ?: ""
    val updateTip = appConfigData.upgrade?.upgradeTip ?: ""
    val downloadUrl = appConfigData.upgrade?.upgradeUrl ?: ""
    var isNeedUpdate: Boolean = false
}
