/*
 * A serializable home-page menu tab holding its names, attached players, image tags, background
 * strings and menu data, with defaults so absent fields decode to empty or null values. Equality
 * compares every field except menuTagId, and compares backgrounds only after subStringH5Url().
 * Each boolean property classifies the tab by matching menuId against one fixed string.
 */
package com.midavel.apiservice.bean.home

import kotlinx.serialization.Serializable

@Serializable
data class HomePageMenu(
    val menuId: String? = "",
    val menuName: String? = "",
    val data: List<TeamPlayer>? = arrayListOf(),
    val foldSize: Int = 0,
    val menuTagImage: MenuImage? = null,
    val menuTagBlackImage: MenuImage? = null,
    val menuType: String? = "",
    val backgroundImages: String? = "",
    val backgroundBlackImages: String? = null,
    val menuData: String? = "",
    val menuTagId: String? = "",
    val selected: Boolean = false
) : java.io.Serializable {

    // menuTagId is not compared; background images are compared by their trimmed H5 url
    override fun equals(other: Any?): Boolean {
        // Null or any other type is unequal; otherwise the first differing field returns false.
        return if (other !is HomePageMenu) false else {
            when {
                menuId != other.menuId -> false
                menuName != other.menuName -> false
                data != other.data -> false
                foldSize != other.foldSize -> false
                menuTagImage != other.menuTagImage -> false
                menuTagBlackImage != other.menuTagBlackImage -> false
                menuType != other.menuType -> false
                // Backgrounds differing only outside what subStringH5Url() returns still count as
                // equal; null equals only null.
                backgroundImages?.subStringH5Url() != other.backgroundImages?.subStringH5Url() -> false
                backgroundBlackImages?.subStringH5Url() != other.backgroundBlackImages?.subStringH5Url() -> false
                menuData != other.menuData -> false
                selected != other.selected -> false
                else -> true
            }
        }
    }

    override fun hashCode(): Int {
        // Every field hashed here is compared directly in equals, so equal menus always hash
        // alike.
        return listOf(menuId, menuName, foldSize, menuType, menuData, selected).hashCode()
    }

    /**
     * Checks menuId only, independent of the selected field.
     */
    val isSelected: Boolean get() {
        return menuId == "selected"
    }

    /**
     * 新闻
     */
    val isHotNews: Boolean get() {
        return menuId == "hotNews"
    }

    /**
     * 收藏
     */
    val isCollect: Boolean get() {
        return menuId == "collectionMenu"
    }

    /**
     * NBA杯
     */
    val isNbaCup: Boolean get() {
        return menuId == "NbaCup"
    }

    /**
     * 专题
     */
    val isSubject: Boolean get() {
        return menuId == "topicMenu"
    }

    /**
     * 活动
     */
    val isActivity: Boolean get() {
        return menuId == "h5Menu"
    }

    /**
     * 视频
     */
    val isVideo: Boolean get() {
        return menuId == "videoMenu"
    }

    /**
     * 球队
     */
    val isTeam: Boolean get() {
        return menuId == "followedTeam"
    }

    /**
     * 球员
     */
    val isPlayer: Boolean get() {
        return menuId == "followedPlayer"
    }

}
