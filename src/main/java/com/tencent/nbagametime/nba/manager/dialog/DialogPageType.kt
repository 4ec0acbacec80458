/*
 * Page types a dialog task can require before the manager shows it.
 */
package com.tencent.nbagametime.nba.manager.dialog

enum class DialogPageType(val page: String) {
    HOME("home"),
    HOME_MAIN("home,main"),
    HOME_MAIN_FIRST_TAB("home,main,")
}
