package com.midavel.common.database.entitys

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index means inserting a word that is already stored is a conflict, so a word is never
 * stored twice.
 */
@Entity(
    tableName = "t_search_history", indices = [
        Index(
            value = ["search_word"],
            name = "index_search_history_search_word",
            unique = true
        )
    ]
)
data class SearchHistoryRoomEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    @ColumnInfo(name = "search_word", index = true)
    val searchWord: String
)
