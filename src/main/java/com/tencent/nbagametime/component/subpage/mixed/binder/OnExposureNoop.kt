/*
 * Singleton function object whose invoke does nothing, for use wherever a () -> Unit is needed.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

private object OnExposureNoop : () -> Unit {
    override fun invoke() {
    }
}
