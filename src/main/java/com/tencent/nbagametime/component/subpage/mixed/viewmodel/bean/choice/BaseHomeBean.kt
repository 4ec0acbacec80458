/*
 * Empty open base class that the Home section classes extend, so they can share one type.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.choice

open class BaseHomeBean
