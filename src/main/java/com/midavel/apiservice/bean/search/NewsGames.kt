package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

/**
 * A game tagged on a searched news item (NewsEt.games); no field of it is read.
 */
@Serializable
class NewsGames
