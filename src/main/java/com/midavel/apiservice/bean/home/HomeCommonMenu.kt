/*
 * Describes one home-screen menu entry, possibly with nested child entries in data, and classifies
 * it through computed flags that compare menuType or menuId with fixed strings.
 */
package com.midavel.apiservice.bean.home

import kotlinx.serialization.Serializable

/**
 * Both serializers apply: kotlinx for decoding, java.io for object serialization; every field has
 * a default, so absent keys decode to empty strings or null.
 */
@Serializable
data class HomeCommonMenu(
    var menuId: String? = "",
    var id: String? = "",
    val teamId: String? = "", //球队menuId
    val name: String? = "",
    val color: String? = "",
    val extraName:String? = "",//追加文本
    val menuTagImage: MenuImage? = null, //标签
    val menuTagBlackImage: MenuImage? = null, //标签
    val menuType: String? = "",//类型 image，imageAndText
    val backgroundImages: String? = "",//背景
    val backgroundBlackImages: String? = "",//背景
    val menuData: String? = "",
    val menuTagId:String? = "",//菜单标签ID
    val data: MutableList<HomeCommonMenu>? = mutableListOf(),
    var type: String? = "",
) : java.io.Serializable {
    /**
     * A null or unknown menuType makes this and isImageAndText false.
     */
    val isImage: Boolean get() {
        return menuType == "image"
    }

    //imageAndText
    val isImageAndText: Boolean get() {
        return menuType == "imageAndText"
    }

    //followedPlayer 且包含子菜单
    val isPlayerFold: Boolean get() {
        // Null data counts as size 0, so a followedPlayer entry without children is isPlayer but
        // not isPlayerFold.
        return menuId == "followedPlayer" && (data?.size ?: 0) > 0
    }

    /**
     * Each menuId check is an exact, case-sensitive match.
     */
    val isSelected: Boolean get() {
        return menuId == "selected"
    }

    val isHotNews: Boolean get() {
        return menuId == "hotNews"
    }

    val isTeam: Boolean get() {
        return menuId == "followedTeam"
    }

    val isCollect: Boolean get() {
        return menuId == "collectionMenu"
    }

    val isSubject: Boolean get() {
        return menuId == "topicMenu"
    }

    val isNbaCup: Boolean get() {
        return menuId == "NbaCup"
    }

    val isActivity: Boolean get() {
        return menuId == "h5Menu"
    }

    val isVideo: Boolean get() {
        return menuId == "videoMenu"
    }

    val isPlayer: Boolean get() {
        return menuId == "followedPlayer"
    }

}
