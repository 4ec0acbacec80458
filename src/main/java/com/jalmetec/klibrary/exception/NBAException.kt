/*
 * Exception carrying only a caller-supplied message, with no error code.
 */
package com.jalmetec.klibrary.exception

class NBAException(errorMsg: String) : Exception(errorMsg)
