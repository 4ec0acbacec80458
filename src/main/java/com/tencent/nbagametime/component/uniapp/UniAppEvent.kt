/*
 * Event names the mini-program sends, matched in UniAppActivity's global callback.
 */
package com.tencent.nbagametime.component.uniapp

enum class UniAppEvent(val value:String) {
    Login("login"),
    JumpNativePage("jump_native_page")
}
