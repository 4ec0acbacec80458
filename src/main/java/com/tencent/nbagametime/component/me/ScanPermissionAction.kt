/*
 * Callback that records in Prefs that code scanning has been used, then has the fragment check
 * camera permission and scan.
 */
package com.tencent.nbagametime.component.me

import com.jalmetec.library.utils.Prefs

class ScanPermissionAction(private val fragment: MeFragment) : () -> Unit {
    override fun invoke() {
        Prefs.with(fragment.requireActivity()).save(fragment.HAS_USED_SQRCODE_SCAN, true)
        fragment.checkCameraPermissionAndScan()
    }
}
