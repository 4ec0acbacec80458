package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

/**
 * 关注Bean父类
 */
open class BaseAttentionMixBean
