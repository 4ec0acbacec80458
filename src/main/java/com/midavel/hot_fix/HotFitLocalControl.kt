package com.midavel.hot_fix

import com.midavel.hot_fix.model.HotFixInfo

/**
 * @description 管理热更新信息（需要自己实现-存到持久化数据中）
 */
interface HotFitLocalControl {

	/**
	 * 保存热更新信息
	 */
	fun saveHotFixInfo(info: HotFixInfo)

	/**
	 * 获取热更新信息
	 */
	fun getHotFixInfo(): HotFixInfo?

	/**
	 * 删除（一般出现过更新失败时，进行删除处理，避免造成后续全部失败）
	 */
	fun clear()
}
