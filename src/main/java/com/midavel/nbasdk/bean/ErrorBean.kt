/*
 * Carries error fields: isError is text, while detail and message are untyped.
 */
package com.midavel.nbasdk.bean

data class ErrorBean(
  var detail: Any? = null,
  var isError: String? = null,
  var message: Any? = null
)
