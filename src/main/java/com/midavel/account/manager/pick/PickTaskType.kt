/*
 * Enumerates pick task kinds; each constant carries a type string equal to its own name, including
 * UNKNOW.
 */
package com.midavel.account.manager.pick

enum class PickTaskType(val type: String) {
    READ_NEWS("READ_NEWS"),
    WATCH_VIDEO("WATCH_VIDEO"),
    COMMENT("COMMENT"),
    SHARE("SHARE"),
    WATCH_LIVE("WATCH_LIVE"),
    VIEW_SCHEDULE("VIEW_SCHEDULE"),     UNKNOW("UNKNOW");

}
