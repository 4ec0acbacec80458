/*
 * Defines the auto-play contract: setAutoPlayActive(true) calls onAutoPlayActive only when
 * canAutoPlayActive allows it, and false calls inAutoPlayActive. By default canAutoPlayActive
 * returns true and both hooks do nothing.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.choice.autoplay

/**
 * 可自动播放项
 *
 */
interface IAutoPlayAble {

    /**
     * 是否允许进入自动播放状态，默认允许
     */
    fun canAutoPlayActive(): Boolean {
        return true
    }

    /**
     * 设置自动显示
     * 当条件满足时，自动显示
     * @param isActive: 是否处于显示状态
     */
    fun setAutoPlayActive(isActive: Boolean) {
        if (isActive) {
            if (canAutoPlayActive()) {
                onAutoPlayActive()
            }
        } else {
            inAutoPlayActive()
        }
    }

    /**
     * 当处于可播放的时候
     */
    fun onAutoPlayActive() {}

    /**
     * 在不可播放的时候
     */
    fun inAutoPlayActive() {}
}
