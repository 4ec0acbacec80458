/*
 * Holds a page type string and a sub page type string, plus params that default to an empty map.
 */
package com.tencent.nbagametime.events

class EventHomeTabChange(val pageType: String, val supPageType: String, val params: Map<String, String> = emptyMap())
