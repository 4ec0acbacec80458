/*
 * Pairs an integer followed-type code with a nullable player detail as one attention-mix entry.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.HomePlayerMixBean.Data.PlayersDetail

data class PlayerAttentionMixBean(val followedType: Int, val item: PlayersDetail?)
    : BaseAttentionMixBean()
