package com.midavel.player.bean

/**
 * The play-data answer of the API: what to play is in data, which is null when the server sent none.
 */
class ResponseVideoData {
    var data: DataBean? = null
}
