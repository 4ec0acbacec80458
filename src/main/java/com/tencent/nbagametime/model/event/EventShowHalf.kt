/*
 * Wraps a mutable, non-null Intent reference in a data class.
 */
package com.tencent.nbagametime.model.event

import android.content.Intent

data class EventShowHalf(var intent: Intent)
