package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

/**
 * 专题
 */
open class BaseHomeSubjectBean
