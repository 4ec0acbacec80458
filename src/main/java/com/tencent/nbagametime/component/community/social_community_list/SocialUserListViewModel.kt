/*
 * Publishes one tab per list type in enum order, Attention first and then Fans, each with its own
 * switch.
 */
package com.tencent.nbagametime.component.community.social_community_list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SocialUserListViewModel : ViewModel() {
    val socialUserListTabs = MutableLiveData<List<SocialUserListTabBean>>()

    fun buildTab(fansSwitch: Boolean, attentionSwitch: Boolean) {
        // Each call replaces the whole list; setting value directly means this must run on the
        // main thread.
        socialUserListTabs.value = SocialUserListType.entries.map {
            SocialUserListTabBean(
                it,
                when (it) {
                    SocialUserListType.Fans -> fansSwitch
                    SocialUserListType.Attention -> attentionSwitch
                }
            )
        }
    }
}
