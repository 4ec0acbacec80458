package com.tencent.nbagametime.bean.page

/**
 * One score card's detail (`fetchHomeGameCardsDetail`): the card section, plus the raw response.
 */
class HomeGameCardBean {
    var data: HomeGameCardList.SectionData? = null
    var jsonString: String? = null
}
