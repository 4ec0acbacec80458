/*
 * Deduplicates exposure reports with a set of tags that the implementing class provides.
 */
package com.tencent.nbagametime.datatreating

import java.util.HashSet

/**
 * 统一检查曝光打点
 */
interface ExposureChecker {
    val exposureTags: HashSet<String>

    /**
     * Returns true only the first time a non-empty tag is seen, and records it. For example, "a"
     * gives true, then "a" again gives false. An empty tag always gives false and is not stored.
     */
    fun checkCanExposure(tag: String): Boolean {
        if (tag.isEmpty())
            return false
        if (!exposureTags.contains(tag)) {
            exposureTags.add(tag)
        } else {
            return false
        }
        return true
    }

    fun clearExposureTags() {
        exposureTags.clear()
    }
}
