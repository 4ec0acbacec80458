package com.midavel.common.database.entitys

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * NEWS_ID is indexed but not unique, so one news id can have several rows. Leaving id at 0 lets
 * Room assign it.
 */
@Entity(
    tableName = "FAVORITE_NEWS",
    indices = [Index(value = ["NEWS_ID"], name = "index_favorite_news_news_id")]
)
data class FavoriteNewsRoomEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Long = 0L,
    @ColumnInfo(name = "NEWS_ID")
    var newsId: String = "",
    @ColumnInfo(name = "FAV_COUNT", defaultValue = "0")
    var favCount: Long = 0L,
    @ColumnInfo(name = "FAV_STATUS", defaultValue = "0")
    var favStatus: Int = 0
)
