package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

/**
 * item is nullable, so holders must handle a bean without player details.
 */
data class PlayerAttentionMixBean(val followedType: Int, val item: HomePlayerMixBean.Data.PlayersDetail?)
    : BaseAttentionMixBean()
