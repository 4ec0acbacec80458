/*
 * Enumerates seven search categories: ALL plus six specific result kinds.
 */
package com.midavel.apiservice.bean.search

enum class SearchType {
    ALL,
    News,
    Video,
    Player,
    Team,
    User,
    Product
}
