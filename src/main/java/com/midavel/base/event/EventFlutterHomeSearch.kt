/*
 * Holds a home search payload whose fields all have defaults, so callers set only what differs,
 * such as kw.
 */
package com.midavel.base.event

data class EventFlutterHomeSearch(
    val kw: String = "",
    val source: String = "",
    val clickType: String = "search_box",
    val exposurePage: String = "page_home",
    val exposureModule: String = "search_home",
    val exposurePosition: String = "1",
    val autoSearch: Boolean = false
)
