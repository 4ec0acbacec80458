package com.midavel.common.database.entitys

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "ATTENTIONAUTHOR",
    indices = [Index(value = ["USERID"], name = "index_attention_author_user_id")]
)
/**
 * Follow state per user id. attentionStatus defaults to 0 in Kotlin and in the column.
 */
data class AttentionAuthorRoomEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Long = 0L,
    @ColumnInfo(name = "USERID")
    var userId: String = "",
    @ColumnInfo(name = "ATTENTION_STATUS", defaultValue = "0")
    var attentionStatus: Int = 0
)
