/*
 * Declares a singleton object with no members.
 */
package com.jalmetec.klibrary

object FuncPVArgs
