/*
 * Room entity for SEARCH_HISTORY storing one search word per row; the unique index on searchWord
 * makes inserting a word already present a constraint conflict.
 */
package com.midavel.common.database.entitys

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "SEARCH_HISTORY", indices = [
        Index(
            value = ["searchWord"],
            name = "index_search_history_search_word",
            unique = true
        )
    ]
)
data class SearchHistoryRoomEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Long = 0,
    @ColumnInfo(name = "searchWord", index = true)
    val searchWord: String
)
