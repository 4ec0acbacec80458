/*
 * Replaces the AOT library that the Flutter engine loads with a file supplied by a
 * HotFixFileProvider. When initialization is completed, the loader asks the provider for a file.
 * If a file is returned and it exists, reflection overwrites aotSharedLibraryName inside the
 * loader's private FlutterApplicationInfo with the file's absolute path, and then the normal
 * initialization runs. A null result, a missing file or an exception during the reflection all end
 * in the unchanged default initialization.
 */
package com.midavel.hot_fix

import android.content.Context
import android.util.Log
import io.flutter.embedding.engine.loader.FlutterApplicationInfo
import io.flutter.embedding.engine.loader.FlutterLoader
import java.io.File

/**
 * Log tag used by the loader, the manager and the copy utility.
 */
const val hotFixLoaderTag = "FlutterHotFix_Loader"
const val hotFixProviderTag = "FlutterHotFix_Provider"

/**
 * @description 动态加载so代码
 */
class FlutterHotFixLoader(
	val pathProvider: HotFixFileProvider
) : FlutterLoader() {
	/**
	 * 动态替换加载的so 路径
	 */
	override fun ensureInitializationComplete(applicationContext: Context, args: Array<out String>?) {

		// 返回so路径
		val so = pathProvider.appLibSoFile(applicationContext)
		// 核验有效性
		if (so == null) {
			Log.i(hotFixLoaderTag, "Flutter 热更新文件无效 执行默认逻辑...")
			// 默认流程
			super.ensureInitializationComplete(applicationContext, args)
			return
		}
		Log.i(hotFixLoaderTag, "HotFix file path is = ${so.path}")
		Log.i(hotFixLoaderTag, "Is hotFix file exists? ${so.exists()}")
		if (so.exists()) {
			try {
				Log.i(hotFixLoaderTag, "change so file path...")

				// 1 反射获取原始配置信息
				Log.i(hotFixLoaderTag, "1 reflect flutterApplicationInfo... ")
				// This depends on FlutterLoader's private field name. If the field is renamed,
				// NoSuchFieldException is thrown, and the catch below turns it into the default
				// path.
				val getOriginFiled = FlutterLoader::class.java.getDeclaredField("flutterApplicationInfo")
				getOriginFiled.isAccessible = true
				val originAppInfo = getOriginFiled.get(this) as FlutterApplicationInfo
				Log.i(hotFixLoaderTag, "original nativeLibraryDir = ${originAppInfo.nativeLibraryDir} ")
				Log.i(hotFixLoaderTag, "original aotSharedLibraryName = ${originAppInfo.aotSharedLibraryName} ")

				// 2 改变 app_so路径
				Log.i(hotFixLoaderTag, "2 change so path... ")
				val field = FlutterApplicationInfo::class.java.getDeclaredField("aotSharedLibraryName")
				field.isAccessible = true
				// The swap happens on the same FlutterApplicationInfo object before super runs, so
				// the default initialization sees the new name. An absolute path is stored in the
				// name field, and nativeLibraryDir is left unchanged.
				field.set(originAppInfo, so.absolutePath)
				Log.i(hotFixLoaderTag, "new nativeLibraryDir = ${originAppInfo.nativeLibraryDir} ")
				Log.i(hotFixLoaderTag, "new aotSharedLibraryName = ${originAppInfo.aotSharedLibraryName} ")

				Log.i(hotFixLoaderTag, "3 change so path finish")
				super.ensureInitializationComplete(applicationContext, args)

				// Returning here keeps the fallback call at the end of the method from running a
				// second time.
				return
			} catch (e: Exception) {
				e.printStackTrace()
				e.message?.also {
					Log.e(hotFixLoaderTag, it)
				}
				Log.e(hotFixLoaderTag, "load hotFix File Failed!!")
			}
		} else {
			Log.e(hotFixLoaderTag, "hotFix file non-existent")
		}
		// Reached when the file does not exist or when the patching threw an exception.
		Log.e(hotFixLoaderTag, "Flutter 热更新文件无效 执行默认逻辑...")
		// 默认流程
		super.ensureInitializationComplete(applicationContext, args)
	}

}
