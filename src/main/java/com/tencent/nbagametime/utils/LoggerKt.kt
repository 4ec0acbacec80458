/*
 * Log tag prefixes; ImageCacheUtils' TAG begins with the OperationLogTag text.
 */
@file:JvmName("LoggerKt")

package com.tencent.nbagametime.utils

const val OperationLogTag = "Operation#"

const val UpdateLog = "Update#"
