package com.midavel.account.bean

/**
 * A tab of the attention page: its title, its page type ("videos", "news", "game") and whether it
 * is the selected one.
 */
class AttentionTeamTab(var name: String? = null, var type: String? = null, var selected: Boolean = false) {
    val isSelected get() = selected
}
