package com.midavel.apiservice.bean.home

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode to empty strings or null instead of failing.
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
    fun isImage(): Boolean{
        // Exact, case-sensitive match; null returns false.
        return menuType == "image"
    }

    //imageAndText
    fun isImageAndText(): Boolean{
        return menuType == "imageAndText"
    }

    //followedPlayer 且包含子菜单
    fun isPlayerFold(): Boolean{
        // Null data counts as zero children, so a followedPlayer menu without sub-menus is not
        // folded.
        return menuId == "followedPlayer" && (data?.size ?: 0) > 0
    }

    fun isSelected(): Boolean{
        return menuId == "selected"
    }

    fun isHotNews(): Boolean{
        return menuId == "hotNews"
    }

    fun isTeam():Boolean{
        return menuId == "followedTeam"
    }

    fun isCollect():Boolean{
        return menuId == "collectionMenu"
    }

    fun isSubject():Boolean{
        return menuId == "topicMenu"
    }

    fun isNbaCup():Boolean{
        return menuId == "NbaCup"
    }

    fun isActivity():Boolean{
        return menuId == "h5Menu"
    }

    fun isVideo(): Boolean{
        return menuId == "videoMenu"
    }

    /**
     * Unlike isPlayerFold, true with or without sub-menus.
     */
    fun isPlayer(): Boolean{
        return menuId == "followedPlayer"
    }

}
