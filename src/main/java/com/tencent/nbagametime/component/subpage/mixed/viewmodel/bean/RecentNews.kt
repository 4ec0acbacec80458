/*
 * Wraps the recentNews list, which stays null when the key is absent.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

data class RecentNews(val recentNews: List<RecentNew>? = null)
