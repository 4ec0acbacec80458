/*
 * Maps attention targets to integer codes: Team is 1, Player is 2.
 */
package com.midavel.account.manager

enum class AttentionType(val type: Int) {

    Player(2),

    Team(1)

}
