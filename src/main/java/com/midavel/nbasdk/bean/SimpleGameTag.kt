/*
 * SimpleGameTag is a plain GameTag whose status defaults to an empty string.
 */
package com.midavel.nbasdk.bean

class SimpleGameTag(override val gameId: String, override val gameStatus: String = "") : GameTag
