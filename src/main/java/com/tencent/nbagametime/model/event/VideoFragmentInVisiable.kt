/*
 * Holds a single mutable Boolean flag in a data class.
 */
package com.tencent.nbagametime.model.event

data class VideoFragmentInVisiable(var VideoFragmentInvisiable: Boolean)
