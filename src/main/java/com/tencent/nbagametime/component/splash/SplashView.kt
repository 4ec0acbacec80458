/*
 * Contract through which the presenter delivers CMS and SDK launch-ad material and the ad type,
 * each possibly null.
 */
package com.tencent.nbagametime.component.splash

import com.midavel.base.mvp.IView
import com.tencent.nbagametime.bean.operation.AdMaterial
import com.tencent.nbagametime.bean.operation.AdType

interface SplashView : IView {

    fun onLaunchFetch(cmsMaterialData: AdMaterial?, sdkMaterialData: AdMaterial?, adType: AdType?)

}
