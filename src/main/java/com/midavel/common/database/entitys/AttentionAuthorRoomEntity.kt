package com.midavel.common.database.entitys

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "t_attention_author",
    indices = [Index(value = ["user_id"], name = "index_attention_author_user_id")]
)
/**
 * Follow state per user id. attentionStatus defaults to 0 in Kotlin and in the column.
 */
data class AttentionAuthorRoomEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,
    @ColumnInfo(name = "user_Id", defaultValue = "")
    var userId: String = "",
    @ColumnInfo(name = "attention_status", defaultValue = "0")
    var attentionStatus: Int = 0
)
