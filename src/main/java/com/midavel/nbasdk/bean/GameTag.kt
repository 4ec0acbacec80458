/*
 * GameTag is the minimal identity of a game: its id and status code.
 */
package com.midavel.nbasdk.bean

interface GameTag {
    val gameId: String

    val gameStatus: String
}
