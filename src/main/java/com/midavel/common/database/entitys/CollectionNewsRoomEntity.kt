package com.midavel.common.database.entitys

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * news_id and collect_status are both indexed for lookup and filtering. Neither index is unique,
 * so several rows may share a news id.
 */
@Entity(
    tableName = "t_collection_news", indices = [
        Index(value = ["news_id"], name = "index_collection_news_news_id"),
        Index(
            value = ["collect_status"],
            name = "index_collection_news_collect_status"
        )
    ]
)
data class CollectionNewsRoomEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,
    @ColumnInfo(name = "news_id", defaultValue = "")
    var newsId: String = "",
    @ColumnInfo(name = "collect_count", defaultValue = "0")
    var collectCount: Long = 0L,
    @ColumnInfo(name = "collect_status", defaultValue = "0")
    var collectStatus: Int = 0
)
