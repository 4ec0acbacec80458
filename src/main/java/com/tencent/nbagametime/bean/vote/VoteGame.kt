/*
 * Holds a game id together with its status and status description.
 */
package com.tencent.nbagametime.bean.vote

class VoteGame {
    var gameId = 0
    var status: String = ""
    var statusDesc: String = ""
}
