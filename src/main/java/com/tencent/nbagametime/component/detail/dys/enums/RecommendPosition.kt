/*
 * Labels every operation item held by an OperationPlace for exposure and recommend reporting. Each
 * list is walked in order, and every item is mutated in place. An item gets a 1-based
 * exposure_position from its index, a module/column label fixed per list, and a
 * positionForRecommend built from a key string equal to the list's property name. Each call
 * overwrites these fields with the same values, so repeated calls give the same result. Only
 * corner is null-checked; every other list is dereferenced directly, so it must be non-null when
 * this runs.
 */
package com.tencent.nbagametime.component.detail.dys.enums

import com.midavel.data_treating.protocol.RecommendPosition
import com.tencent.nbagametime.bean.operation.OperationItem
import com.tencent.nbagametime.bean.operation.OperationPlace

fun OperationPlace.configRecommend() {

    operationList.forEachIndexed { index, operationItem ->
        operationItem.apply {
            // Positions restart at 1 for each list, so the first item gets "1" and the third gets
            // "3", regardless of items in other lists.
            exposure_position = "${index + 1}"
            // operationList and horizontal_top_banner are the only lists whose module and column
            // are left empty.
            exposure_module = ""
            column = ""
            // The key passed in matches the list's property name, so the recommend value
            // identifies which list the item came from.
            positionForRecommend = RecommendPosition.OperationRecommend("operationList").value
        }
    }

    float.forEachIndexed { index, operationItem ->
        operationItem.apply {
            exposure_position = "${index + 1}"
            // Here exposure_module and column always carry the same label; the same holds for
            // every list below.
            exposure_module = "弹窗"
            column = "弹窗"
            positionForRecommend = RecommendPosition.OperationRecommend("float").value
        }
    }

    menu_icon.forEachIndexed { index, operationItem ->
        operationItem.apply {
            exposure_position = "${index + 1}"
            exposure_module = "导航icon"
            column = "导航icon"
            positionForRecommend = RecommendPosition.OperationRecommend("menu_icon").value
        }
    }

    top_banner.forEachIndexed { index, operationItem ->
        operationItem.apply {
            exposure_position = "${index + 1}"
            exposure_module = "头条Banner"
            column = "头条Banner"
            positionForRecommend = RecommendPosition.OperationRecommend("top_banner").value
        }
    }

    page_ad.forEachIndexed { index, operationItem ->
        operationItem.apply {
            exposure_position = "${index + 1}"
            // page_ad is labelled "bottom_banner", not with its own key, so its report label
            // differs from its recommend key "page_ad".
            exposure_module = "bottom_banner"
            column = "bottom_banner"
            positionForRecommend = RecommendPosition.OperationRecommend("page_ad").value
        }
    }

    launch.forEachIndexed{ index, operationItem ->
        operationItem.apply {
            exposure_position= "${index + 1}"
            exposure_module= "开屏"
            column= "开屏"
            positionForRecommend= RecommendPosition.OperationRecommend("launch").value
        }
    }

    game_banner.forEachIndexed{ index, operationItem ->
        operationItem.apply {
            exposure_position= "${index + 1}"
            exposure_module= "赛程Banner"
            column= "赛程Banner"
            positionForRecommend= RecommendPosition.OperationRecommend("game_banner").value
        }
    }

    // This is the only nullable list. When it is null, the whole block is skipped and no items are
    // labelled.
    corner?.forEachIndexed{ index, operationItem ->
        operationItem.apply {
            exposure_position= "${index + 1}"
            exposure_module= "角标"
            column= "角标"
            positionForRecommend= RecommendPosition.OperationRecommend("corner").value
        }
    }

    home_presented.forEachIndexed{ index, operationItem ->
        operationItem.apply {
            exposure_position= "${index + 1}"
            exposure_module= "首页赞助商"
            column= "首页赞助商"
            positionForRecommend= RecommendPosition.OperationRecommend("home_presented").value
        }
    }

    games_presented.forEachIndexed{ index, operationItem ->
        operationItem.apply {
            exposure_position= "${index + 1}"
            exposure_module= "赛程赞助商"
            column= "赛程赞助商"
            positionForRecommend= RecommendPosition.OperationRecommend("games_presented").value
        }
    }

    new_games_presented.forEachIndexed{ index, operationItem ->
        operationItem.apply {
            exposure_position= "${index + 1}"
            // The new_ lists reuse the sponsor labels of their older counterparts plus a _新
            // suffix, which keeps the two apart in reports.
            exposure_module= "赛程赞助商_新"
            column= "赛程赞助商_新"
            positionForRecommend= RecommendPosition.OperationRecommend("new_games_presented").value
        }
    }

    new_home_presented.forEachIndexed{ index, operationItem ->
        operationItem.apply {
            exposure_position= "${index + 1}"
            exposure_module= "首页赞助商_新"
            column= "首页赞助商_新"
            positionForRecommend= RecommendPosition.OperationRecommend("new_home_presented").value
        }
    }

    today_game.forEachIndexed{ index, operationItem ->
        operationItem.apply {
            exposure_position= "${index + 1}"
            exposure_module= "今日比赛"
            column= "今日比赛"
            positionForRecommend= RecommendPosition.OperationRecommend("today_game").value
        }
    }

    top_theme.forEachIndexed{ index, operationItem ->
        operationItem.apply {
            exposure_position= "${index + 1}"
            exposure_module= "头条列表"
            column= "头条列表"
            positionForRecommend= RecommendPosition.OperationRecommend("top_theme").value
        }
    }

    horizontal_top_banner.forEachIndexed{ index, operationItem ->
        operationItem.apply {
            exposure_position= "${index + 1}"
            exposure_module= ""
            column= ""
            // Like operationList, this list only gets a position and a recommend key, with empty
            // module and column.
            positionForRecommend= RecommendPosition.OperationRecommend("horizontal_top_banner").value
        }
    }
}
