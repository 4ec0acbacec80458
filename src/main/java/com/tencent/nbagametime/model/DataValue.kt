/*
 * Pairs a key with a value, both strings and either allowed to be null.
 */
package com.tencent.nbagametime.model

data class DataValue(var key: String?, var value: String?)
