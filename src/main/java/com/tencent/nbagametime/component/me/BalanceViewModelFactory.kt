/*
 * Hands a ViewModelProvider a new BalanceViewModel through the no-argument factory.
 */
package com.tencent.nbagametime.component.me

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tencent.nbagametime.component.pvalue.viewmodel.BalanceViewModel

class BalanceViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never read, so every request yields a BalanceViewModel, whatever class was
        // asked for.
        return BalanceViewModel() as T
    }
}
