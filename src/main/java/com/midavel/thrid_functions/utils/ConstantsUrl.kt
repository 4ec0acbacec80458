package com.midavel.thrid_functions.utils

object ConstantsUrl {
    /**
     * Format in order with the match id, then the shareKey.
     */
    const val SHARE_MATCH_URL =
        "https://m.sports-share.example/boxscores/index.htm?pageShare=true&type=games&id=%s&shareKey=%s"
    /**
     * Format with three values: the path segment, then id, then shareKey.
     */
    const val SHARE_MATCH_PREVIEW_URL =
        "https://preview.sports-share.example/preview/#!/%s?pageShare=true&type=games&id=%s&shareKey=%s"
    val SHARE_NEWS_URL: String
        get() = "https://news.sports-share.example/article/%s"

    /** The points rules page (legacy MyIntegralActivity), on the API server named by the settings. */
    @JvmField
    val INTEGRAL_RULE_URL: String = com.midavel.apiservice.config.NbaApiConfig.NBA_BASE_URL + "rule/integral.html"
}
