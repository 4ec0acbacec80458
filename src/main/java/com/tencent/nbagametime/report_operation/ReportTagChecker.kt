/*
 * Remembers tags in a set the implementer supplies, so each tag reports only once until clearTags
 * empties the set.
 */
package com.tencent.nbagametime.report_operation

/**
 * desc   : 用来解决多Item上报问题。
 * 同一个tag只上报一次，重复的tag不再上报。
 */
interface ReportTagChecker {
    val reportTags: HashSet<String>
    fun clearTags() {
        reportTags.clear()
    }

    /**
     * The first call with "a" returns true and stores it, and each later call with "a" returns
     * false.
     */
    fun isCanReport(string: String): Boolean {
        //是否存在
        if (reportTags.contains(string)) return false
        //如果不存在，添加到集合
        reportTags.add(string)
        return true
    }
}
