/*
 * Keeps each news id's subtitle on/off choice in memory for the life of the process. Empty ids are
 * neither stored nor looked up, and unknown ids read as off.
 */
package com.midavel.video_player_ui.player

object SubTitleSwitchManager {
    private val subTitleSwitchCatch = hashMapOf<String, Boolean>()

    /**
     * 缓存开关状态
     */
    fun catch(newsId: String, isOpen: Boolean) {
        if (newsId.isEmpty()) {
            return
        }
        subTitleSwitchCatch[newsId] = isOpen
    }

    /**
     * 获取存储状态
     */
    fun switchIsOpen(newsId: String): Boolean {
        if (newsId.isEmpty()) {
            return false
        }
        if (subTitleSwitchCatch.containsKey(newsId)) {
            return subTitleSwitchCatch[newsId] ?: false
        }
        return false
    }
}
