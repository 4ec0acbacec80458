/*
 * Marker item that AddFocusTeamProvider binds to draw the add-team cell; normal defaults to empty.
 */
package com.tencent.nbagametime.ui.attention.model

data class AttentionAddFocus(val normal: String = "")
