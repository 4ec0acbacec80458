/*
 * Loads one author's community profile and exposes it through LiveData. fetchAuthorInfo posts a
 * progress state and subscribes to the repository request through ioToMain. On success it fills
 * the tab list, the wrapped author info and the content state, and may hide the follow control. A
 * failure only sets error, so loadingState stays at PROGRESS. The subscription is disposed in
 * onCleared.
 */
package com.tencent.nbagametime.component.community.author_info

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.midavel.account.bean.community.CommunityAuthorInfo
import com.midavel.account.bean.community.CommunityAuthorInfoImpl
import com.midavel.account.manager.repository.CommunityRepository
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.protocol.LoadStatus
import com.tencent.nbagametime.nba.manager.login.LoginManager
import io.reactivex.disposables.Disposable

class AuthorInfoViewModel(val authorId: Int) : ViewModel() {
    private val repository = CommunityRepository()
    var disposable: Disposable? = null

    val authorInfo = MutableLiveData<CommunityAuthorInfo>()
    val authorHomeTab = MutableLiveData<List<String>>()
    val error = MutableLiveData<Throwable>()
    val loadingState = MutableLiveData<Int>()
    val hidAttention = MutableLiveData<Boolean>()

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }

    fun fetchAuthorInfo() {
        // postValue can be called from any thread, unlike the value assignments in the callbacks,
        // which LiveData allows only on the main thread.
        loadingState.postValue(LoadStatus.PROGRESS)
        disposable = repository.fetchAuthorInfo(authorId)
            .ioToMain()
            .subscribe({ userHome ->
                val tabs = listOf("动态")
                authorHomeTab.value = tabs
                authorInfo.value = CommunityAuthorInfoImpl(userHome)
                loadingState.value = LoadStatus.CONTENT
                // Hide the follow button when viewing one's own page
                if (LoginManager.isUserLogin()) {
                    val user = LoginManager.userInfo
                    // The ids are compared as strings. A missing user turns into the text "null"
                    // through toString. hidAttention is only ever set to true here and never
                    // reset.
                    if (user.userId == userHome.user?.id.toString())
                        hidAttention.value = true
                }
            }, {
                error.value = it
            })
    }
}
