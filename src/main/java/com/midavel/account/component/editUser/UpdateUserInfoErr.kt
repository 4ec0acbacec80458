/*
 * Error types for profile edits; each subclass keeps its cause and uses the cause's message, or a
 * fixed default when that is absent.
 */
package com.midavel.account.component.editUser

sealed class UpdateUserInfoErr : Throwable() {
    override var message = ""

    class UpdateNickNameFailed(override var cause: Throwable?) : UpdateUserInfoErr() {
        override var message = cause?.message ?: "更新昵称失败"
    }

    class UpdateAvatarFailed(override var cause: Throwable?) : UpdateUserInfoErr() {
        override var message = cause?.message ?: "更新头像失败"
    }
}
