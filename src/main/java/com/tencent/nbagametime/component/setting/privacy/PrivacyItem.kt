/*
 * Row model with a fixed title and description, plus isAllow, which checkPermission overwrites on
 * each pass.
 */
package com.tencent.nbagametime.component.setting.privacy

class PrivacyItem(
    val title: String = "",
    val content: String = "",
    var isAllow: Boolean = false
) {
}
