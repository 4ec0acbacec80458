package com.midavel.apiservice.bean.videoDetail

/**
 * 球员关注混合实体对象
 **/
data class PlayerAttentionMixBean(val followedType: Int, val item: PlayersDetail?) : DetailBaseAttentionMixBean()
