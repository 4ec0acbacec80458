package com.tencent.nbagametime.nba.dataprovider.list

/**
 * Describes one list tab's request: its column, sub-column flags and page path.
 */
interface RequestConfig {

    val title: String

    val banner: String

    val hasBanner: Boolean

    val dapian: String

    val hasDapian: Boolean

    var column: String

    val hasColumn: Boolean

    val hasZixunBanner: Boolean

    val ziBanner: String

    val path: String

    val columnTagId: String

    /** Items a page asks for (the tab's page size). */
    val pageSize: String

    /** The signed-in user's id ("" when signed out). */
    val userId: String?

}
