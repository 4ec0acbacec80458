/*
 * Picks the first listed quality's name, falling back to "shd" when the list is empty.
 */
package com.tencent.nbagametime.component.detail.dys

import com.tencent.nbagametime.bean.page.Quality

object QualityUtils {
    fun findQualityWithNet(vid: String?, qualities: List<Quality>): String {
        return qualities.getOrNull(0)?.name ?: "shd"
    }

}
