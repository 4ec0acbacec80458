/*
 * A () -> Unit callback that calls exposure(0) on the HomeGameCardBannerBinder.ViewHolder it
 * holds, each time it is invoked.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder

internal class PopupExposureAction(
    private val holder: HomeGameCardBannerBinder.ViewHolder,
) : () -> Unit {
    override fun invoke() {
        holder.exposure(0)
    }
}
