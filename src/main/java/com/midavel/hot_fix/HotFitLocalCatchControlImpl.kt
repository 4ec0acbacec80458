/*
 * Stores a single HotFixInfo as Gson JSON under one Prefs key, and each save overwrites the last.
 * clear writes an empty string instead of removing the key. Reading treats null or empty as no
 * record and returns null when parsing throws.
 */
package com.midavel.hot_fix

import android.app.Application
import android.util.Log
import com.google.gson.Gson
import com.midavel.hot_fix.model.HotFixInfo
import com.jalmetec.library.utils.Prefs

/**
 * @description 存储热更新信息至Prefs，随需求替换为其他实现（不要使用SP）
 */
class HotFitLocalCatchControlImpl(
		val context: Application,
		val prefs: Prefs
) : HotFitLocalControl {

	private val localHotFixSaveKey = "localHotFixSaveKey"

	override fun saveHotFixInfo(info: HotFixInfo) {
		val infoJson = Gson().toJson(info)
		prefs.save(localHotFixSaveKey, infoJson)
	}

	override fun getHotFixInfo(): HotFixInfo? {
		return try {
			val json = prefs.getString(localHotFixSaveKey, "")
			if (json.isNullOrEmpty()) {
				null
			} else {
				Gson().fromJson(json, HotFixInfo::class.java)
			}
		} catch (e: Exception) {
			Log.e(hotFixProviderTag, "HotFixInfo 解析错误", e)
			null
		}
	}

	override fun clear() {
		prefs.save(localHotFixSaveKey, "")
	}
}
