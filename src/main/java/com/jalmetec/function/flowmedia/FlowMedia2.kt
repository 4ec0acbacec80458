package com.jalmetec.function.flowmedia

/**
 * This tag string is top level so any file in the package can share it.
 */
const val PlayerTag = "Player##"
