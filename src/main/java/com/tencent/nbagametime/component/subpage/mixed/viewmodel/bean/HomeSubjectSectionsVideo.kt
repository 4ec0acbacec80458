/*
 * Same fields as HomeSectionsVideo, with a VideoSection payload, but extends BaseHomeSubjectBean
 * instead.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

data class HomeSubjectSectionsVideo(
    val type: String?,
    val title: String?,
    val data: VideoSection?
): BaseHomeSubjectBean()
