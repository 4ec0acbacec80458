package com.midavel.common.database.entitys

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * news_id is indexed but not unique, so one news id can have several rows. Leaving id at 0 lets
 * Room assign it.
 */
@Entity(
    tableName = "t_favorite_news",
    indices = [Index(value = ["news_id"], name = "index_favorite_news_news_id")]
)
data class FavoriteNewsRoomEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,
    @ColumnInfo(name = "news_id", defaultValue = "")
    var newsId: String = "",
    @ColumnInfo(name = "fav_count", defaultValue = "0")
    var favCount: Long = 0L,
    @ColumnInfo(name = "fav_status", defaultValue = "0")
    var favStatus: Int = 0
)
