/*
 * Wraps one nullable id; being a data class, two instances are equal exactly when their ids match.
 */
package com.tencent.nbagametime.model

import java.io.Serializable

data class RewardsRemove(var id: String?) : Serializable
