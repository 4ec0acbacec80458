/*
 * Builds Flutter platform views through a provider that the host sets on the companion, and falls
 * back to an empty placeholder view when no provider is set.
 */
package com.midavel.flutter_android_view

import android.content.Context
import com.midavel.flutter_plugin.NbaAdvertiseAdPlugin
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class NBAFlutterAdViewFactory(val plugin: NbaAdvertiseAdPlugin,private val mContext: Context) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {


    companion object{
        var adViewProvider: ((Context,Int,Any?,NbaAdvertiseAdPlugin)-> PlatformView)? = null
    }
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        // The context argument from Flutter is not used: the provider gets the factory's own
        // mContext and plugin instead.
        return adViewProvider?.invoke(mContext,viewId,args,plugin)?: NativePlaceHolderView(mContext)
    }
}
