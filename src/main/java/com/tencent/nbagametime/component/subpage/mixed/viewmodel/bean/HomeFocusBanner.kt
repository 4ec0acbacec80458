/*
 * Home-feed section subclass pairing a type and title with a FocusResponse banner payload.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

data class HomeFocusBanner(
    val type: String?,
    val title: String?,
    val data: FocusResponse?
) :
    BaseHomeSubjectBean()
