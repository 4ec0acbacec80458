/*
 * Holds one untyped value in clazz, which is null until set.
 */
package com.midavel.nbasdk.bean

data class DeviceBean(
  var clazz: Any? = null
)
