package com.midavel.common.database.entitys

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * NEWS_ID and COLLECT_STATUS are both indexed for lookup and filtering. Neither index is unique,
 * so several rows may share a news id.
 */
@Entity(
    tableName = "COLLECT_NEWS", indices = [
        Index(value = ["NEWS_ID"], name = "index_collection_news_news_id"),
        Index(
            value = ["COLLECT_STATUS"],
            name = "index_collection_news_collect_status"
        )
    ]
)
data class CollectionNewsRoomEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Long = 0L,
    @ColumnInfo(name = "NEWS_ID")
    var newsId: String = "",
    @ColumnInfo(name = "COLLECT_COUNT", defaultValue = "0")
    var collectCount: Long = 0L,
    @ColumnInfo(name = "COLLECT_STATUS", defaultValue = "0")
    var collectStatus: Int = 0
)
