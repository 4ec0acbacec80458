/*
 * Installs FlutterHotFixLoader as Flutter's loader by rebuilding the FlutterInjector singleton
 * around it. It must run before Flutter initializes. While the constant runHotFix is false, init
 * returns at once and nothing is bound.
 */
package com.midavel.hot_fix

import io.flutter.FlutterInjector
import io.flutter.Log

/**
 * @description fluter热更新实现
 */
object FlutterHotFixManager {

	/**
	 * 热更新开关
	 */
	private const val runHotFix = false


	/**
	 *  替换 flutter loader的读取so 逻辑
	 */
	private fun bindHotFixFlutterLoader(pathProvider: HotFixFileProvider) {
		try {
			val flutterLoader = FlutterHotFixLoader(pathProvider)
			val build = FlutterInjector.Builder()
				.setFlutterLoader(flutterLoader)
				.build()
			// The current injector is cleared first, so the one built around the custom loader
			// takes its place.
			FlutterInjector.reset()
			FlutterInjector.setInstance(build)
		} catch (e: Exception) {
			Log.e(hotFixLoaderTag, "热更新配置失败！！", e)
		}
	}

	fun init(provider: HotFixFileProvider) {
		if (!runHotFix) return

		// 1、使用过热更新，需要在initFlutter前，进行hack_loader,使其加载更新后的库
		// 1、绑定热更新逻辑
		bindHotFixFlutterLoader(provider)

	}
}
