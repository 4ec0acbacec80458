/*
 * Callback that code runs once an animation phase ends, used by ViewHelper.startScaleAnimator.
 */
package com.tencent.nbagametime.ui.helper

interface AnimationCallBack {
    fun onEnd()
}
