/*
 * Failure cases for a hot-fix check. Each case is a singleton object with a fixed message, except
 * Md5Error, a class that appends the given md5 to its message.
 */
package com.midavel.hot_fix

/**
 * @description 更新中错误信息
 */
sealed class HotFixError : Exception() {

	object NotExists : HotFixError() {
		override var message: String = "So文件不存在"
	}

	object NotCatchInfo : HotFixError() {
		override var message: String = "无缓存热更新配置"
	}

	class Md5Error(val md5: String) : HotFixError() {
		override var message: String = "MD5校验失败 $md5"
	}

	object SizeError : HotFixError() {
		override var message: String = "文件大小不匹配"
	}

	object TargetVersionError : HotFixError() {
		override var message: String = "不匹配的目标版本"
	}

	object SoVersionError : HotFixError() {
		override var message: String = "SoVersion不匹配"
	}
}
