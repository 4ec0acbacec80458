/*
 * Pairs nullable type and title with an optional VideoSection payload under BaseHomePlayerBean.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

data class HomeSectionsVideo(
    val type: String?,
    val title: String?,
    val data: VideoSection?
): BaseHomePlayerBean()
