/*
 * Home-feed section subclass pairing a type and title with a FourVideoV2 video list.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

data class HomeFourVideoV2(
    val type: String?,
    val title: String?,
    val data: FourVideoV2?
) :
    BaseHomeSubjectBean()
