/*
 * Holds a single immutable Boolean named hide.
 */
package com.tencent.nbagametime.model.event

data class EventPValueRule(val hide: Boolean)
