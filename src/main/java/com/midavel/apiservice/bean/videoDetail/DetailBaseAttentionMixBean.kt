package com.midavel.apiservice.bean.videoDetail

/**
 * 基类混合实体对象
 **/
open class DetailBaseAttentionMixBean
