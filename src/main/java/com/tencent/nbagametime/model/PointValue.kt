/*
 * Holds three mutable, non-null strings; x and y are kept as text, not numbers.
 */
package com.tencent.nbagametime.model

data class PointValue(var success: String, var x: String, var y: String)
