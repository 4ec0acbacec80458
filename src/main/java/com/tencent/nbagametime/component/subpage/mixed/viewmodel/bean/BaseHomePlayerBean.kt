package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

/**
 * 球员
 */
open class BaseHomePlayerBean
