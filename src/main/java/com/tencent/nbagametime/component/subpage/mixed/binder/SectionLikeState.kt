package com.tencent.nbagametime.component.subpage.mixed.binder

import com.tencent.nbagametime.bean.fav
import com.tencent.nbagametime.bean.protocol.LikeAble
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

/** The older binders' like count (upNum) and state (hasFav) of a row: its feed's like_num and liked (LikeAble). */
internal var MixedDataSource.BigContentSingleSection.upNum: Long
    get() = feed.fav
    set(value) { feed.fav = value }

internal var MixedDataSource.ContentSingleSectionItem.upNum: Long
    get() = feed.fav
    set(value) { feed.fav = value }

internal var MixedDataSource.ContentSingleSectionItem.hasFav: Boolean
    get() = (feed as? LikeAble)?.liked ?: false
    set(value) { (feed as? LikeAble)?.liked = value }
