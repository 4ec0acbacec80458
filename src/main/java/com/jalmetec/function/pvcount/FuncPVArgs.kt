/*
 * Declares an empty singleton object with no members.
 */
package com.jalmetec.function.pvcount

object FuncPVArgs
