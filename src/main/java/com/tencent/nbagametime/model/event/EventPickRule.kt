/*
 * Holds one mutable, nullable String, so a null value is allowed and is compared in equality.
 */
package com.tencent.nbagametime.model.event

data class EventPickRule(var data: String?)
