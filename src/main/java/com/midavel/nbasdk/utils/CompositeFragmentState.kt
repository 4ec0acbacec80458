package com.midavel.nbasdk.utils

import androidx.fragment.app.Fragment
import com.midavel.sib.composites.BaseCompositeFragment

/**
 * Drops the alert dialog a composite page holds. The data tab's league pages show no SIB dialogs:
 * they report loading and errors to their host instead.
 */
fun BaseCompositeFragment.clearState() {
    alertDialog?.dismiss()
    alertDialog = null
}

/**
 * Resumes [fragment] again without its page's onResume, which would request the data anew: the
 * resume is marked as handed on to Fragment, which the framework checks after onResume. Throws
 * when that mark cannot be reached; the callers then run onResume.
 */
fun restoreFragment(fragment: Fragment) {
    val called = Fragment::class.java.getDeclaredField("mCalled")
    called.isAccessible = true
    called.setBoolean(fragment, true)
}
