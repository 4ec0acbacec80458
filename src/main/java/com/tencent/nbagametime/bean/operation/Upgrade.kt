/*
 * Holds upgrade info that Gson parses from JSON. Every property is nullable and stays null when
 * its key is absent, and only some of them have private setters.
 */
package com.tencent.nbagametime.bean.operation

import com.google.gson.annotations.SerializedName

class Upgrade {

    @SerializedName("target_min_os_version")
    var targetMinOsVersion: String? = null
        private set
    @SerializedName("target_sdk_level")
    var targetSdkLevel: Int? = null
        private set
    @SerializedName("target_version")
    var targetVersion: String? = null
    @SerializedName("upgrade_tip")
    var upgradeTip: String? = null
        private set
    @SerializedName("upgrade_url")
    var upgradeUrl: String? = null
    @SerializedName("upgrade_version")
    var upgradeVersion: String? = null

    @SerializedName("show_upgrade")
    var showUpgrade: Boolean? = null

    @SerializedName("force_upgrade")
    var forceUpgrade: Boolean? = null
        private set
}
