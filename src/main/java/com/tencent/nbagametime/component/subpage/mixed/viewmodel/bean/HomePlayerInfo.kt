/*
 * Pairs nullable type and title with an optional nested PlayersDetail payload.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

data class HomePlayerInfo(
    val type: String?,
    val title: String?,
    val data: HomePlayerMixBean.Data.PlayersDetail?
): BaseHomePlayerBean()
