/*
 * Home-feed section subclass pairing a type and title with a VideoCollectSection payload.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

data class HomeCollectSectionsVideo(
    val type: String?,
    val title: String?,
    val data: VideoCollectSection?
) :
    BaseHomeSubjectBean()
