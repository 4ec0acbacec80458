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

    // H5 pages of the legacy "more" screens, on the API server named by the settings.
    /** Sign-in page (legacy MyCenterFragment). */
    @JvmField
    val SIGN_IN_URL: String = com.midavel.apiservice.config.NbaApiConfig.NBA_BASE_URL + "h5/signIn.html"
    /** Personal information page (legacy MyCenterFragment). */
    @JvmField
    val PERSONAL_INFO_URL: String = com.midavel.apiservice.config.NbaApiConfig.NBA_BASE_URL + "h5/personalInfo.html"
    /** Run-code page (legacy MyCenterFragmentV54). */
    @JvmField
    val RUNCODE_CODE_PAGE_URL: String = com.midavel.apiservice.config.NbaApiConfig.NBA_BASE_URL + "h5/runCode.html"
    /** Leaderboard rules (legacy LeaderboardActivity). */
    @JvmField
    val LEADERBOARD_RULES_URL: String = com.midavel.apiservice.config.NbaApiConfig.NBA_BASE_URL + "rule/leaderboard.html"
    /** About pages (legacy AboutQMQActivity). */
    @JvmField
    val URL_NEW_GUIDE: String = com.midavel.apiservice.config.NbaApiConfig.NBA_BASE_URL + "about/guide.html"
    @JvmField
    val URL_TERMS_OF_USE: String = com.midavel.apiservice.config.NbaApiConfig.NBA_BASE_URL + "about/terms.html"
    @JvmField
    val URL_PRIVACY_POLICY: String = com.midavel.apiservice.config.NbaApiConfig.NBA_BASE_URL + "about/privacy.html"
    @JvmField
    val URL_FAQ: String = com.midavel.apiservice.config.NbaApiConfig.NBA_BASE_URL + "about/faq.html"
    /** Pick value pages (legacy PValueActivity). */
    @JvmField
    val PICK_RULE_URL: String = com.midavel.apiservice.config.NbaApiConfig.NBA_BASE_URL + "rule/pick.html"
    @JvmField
    val COIN_RULE_URL: String = com.midavel.apiservice.config.NbaApiConfig.NBA_BASE_URL + "rule/coin.html"
    @JvmField
    val GET_COIN_URL: String = com.midavel.apiservice.config.NbaApiConfig.NBA_BASE_URL + "h5/getCoin.html"
}
