package com.midavel.apiservice.bean.videoDetail

/**
 * 球队关注混合实体对象
 **/
data class TeamAttentionMixBean(val followedType: Int, val item: TeamDetail?) : DetailBaseAttentionMixBean()
