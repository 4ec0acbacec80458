/*
 * Holds a string key constant whose value equals its name.
 */
package com.tencent.nbagametime.utils

class SpConstUtils {
    companion object {
        const val HAS_CHOICEED_COUPONG_CHECKBOX = "HAS_CHOICEED_COUPONG_CHECKBOX"
    }
}
