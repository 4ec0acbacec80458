package com.midavel.common.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.midavel.common.database.entitys.AttentionAuthorRoomEntity

/**
 * 社区作者Dao
 */
@Dao
interface CommunityAuthorDao {
    /**
     * 插入作者数据
     * @param user 作者
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: AttentionAuthorRoomEntity)

    /**
     * 删除作者数据
     * @param userList 作者
     */
    @Delete
    fun delete(vararg userList: AttentionAuthorRoomEntity)

    /**
     * 更新作者数据
     * @param user 作者
     */
    @Update
    fun update(vararg user: AttentionAuthorRoomEntity)

    /**
     * 获取全部作者数据
     */
    @Query("SELECT * FROM ATTENTIONAUTHOR")
    fun getAll(): List<AttentionAuthorRoomEntity>

    /**
     * getByUserId - 拿出以USERID为列名，nbauserId为值的data对象
     * @param userId userId
     */
    @Query("SELECT * FROM ATTENTIONAUTHOR WHERE USERID =(:userId)")
    fun getByUserId(userId: String): AttentionAuthorRoomEntity?

    /**
     * deleteForNewsId - 以userId删除数据
     * @param userId userId
     */
    @Query("DELETE FROM ATTENTIONAUTHOR WHERE USERID =(:userId)")
    fun deleteForNewsId(userId: String)

    /**
     * clear - 全表删除
     */
    @Query("DELETE FROM ATTENTIONAUTHOR")
    fun clear()
}
