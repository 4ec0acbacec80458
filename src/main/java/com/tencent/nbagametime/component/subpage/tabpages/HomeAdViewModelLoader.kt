/*
 * Gives any ViewModelStoreOwner an AdViewModel backed by HomeAdViewModel. The provider calls the
 * factory only when the owner's store lacks one, so repeated calls share an instance.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.tencent.nbagametime.nba.ad.AdViewModel
import com.tencent.nbagametime.nba.ad.HomeAdViewModel

object HomeAdViewModelLoader : (ViewModelStoreOwner) -> AdViewModel {
    override fun invoke(it: ViewModelStoreOwner): AdViewModel {
        return ViewModelProvider(it, object : ViewModelProvider.NewInstanceFactory() {
            override fun <A : ViewModel> create(modelClass: Class<A>): A {
                // This unchecked cast holds because get requests only HomeAdViewModel here.
                return HomeAdViewModel() as A
            }

        }).get(HomeAdViewModel::class.java)
    }
}
