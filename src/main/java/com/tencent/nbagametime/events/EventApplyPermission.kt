/*
 * Holds a single immutable Boolean flag, isApply, which is set at construction.
 */
package com.tencent.nbagametime.events

class EventApplyPermission(val isApply: Boolean)
