/*
 * Hands a ViewModelProvider a new UserCenterViewModel for any requested class; modelClass is
 * ignored.
 */
package com.tencent.nbagametime.component.me

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class UserCenterViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return UserCenterViewModel() as T
    }
}
