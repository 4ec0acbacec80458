/*
 * Mutable, serializable record of a version code, app id, download URL and local download path,
 * with a readable toString.
 */
package com.tencent.nbagametime.bean.uniapp

import java.io.Serializable

class UniVersionInfo : Serializable {
    var code = 0
    var appId: String = ""
    var downLoadUrl: String = ""
    var downloadPath: String = ""

    override fun toString(): String {
        // The code field is printed under the label version, in quotes.
        return "UniAppVersionInfo(version='$code', appId='$appId', downLoadUrl='$downLoadUrl', downloadPath='$downloadPath')"
    }
}
