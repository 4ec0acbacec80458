/*
 * Holds the intent extra key from which the vendor parsers read the push payload.
 */
package com.midavel.mobile_push

object PushParseParams {


    const val PUSH_BODY_KEY = "body"
}
