package com.midavel.base

// 用来筛选fragment生命周期log的标签
const val fLifeCycleTag = "FLCycle##"
