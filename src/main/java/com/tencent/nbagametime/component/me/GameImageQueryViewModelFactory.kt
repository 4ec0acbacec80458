/*
 * Hands a ViewModelProvider a new GameImageQueryViewModel through the no-argument factory.
 */
package com.tencent.nbagametime.component.me

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.tencent.nbagametime.component.pvalue.viewmodel.GameImageQueryViewModel

class GameImageQueryViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never read, so every request yields a GameImageQueryViewModel, whatever
        // class was asked for.
        return GameImageQueryViewModel() as T
    }
}
