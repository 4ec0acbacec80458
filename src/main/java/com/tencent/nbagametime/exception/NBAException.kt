/*
 * Defines an exception type that carries only a message string, handed straight to Exception.
 */
package com.tencent.nbagametime.exception

class NBAException(errMsg: String) : Exception(errMsg)
