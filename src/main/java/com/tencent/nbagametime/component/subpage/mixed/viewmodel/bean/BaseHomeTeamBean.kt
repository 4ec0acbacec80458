package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

/**
 * 球队 bean
 */
open class BaseHomeTeamBean
