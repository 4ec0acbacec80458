package com.midavel.common.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.midavel.common.database.entitys.CollectionNewsRoomEntity

/**
 * 新闻收藏表Dao
 */
@Dao
interface CollectNewsDao {
    /**
     * insert
     * @param news insert的新闻
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(news: CollectionNewsRoomEntity)

    /**
     * delete
     * @param newsList delete的收藏新闻
     */
    @Delete
    fun delete(vararg newsList: CollectionNewsRoomEntity)

    /**
     * update
     * @param news update的收藏新闻
     */
    @Update
    fun update(vararg news: CollectionNewsRoomEntity)

    /**
     * getAll - 拿到全部收藏新闻数据
     */
    @Query("SELECT * FROM COLLECT_NEWS")
    fun getAll(): List<CollectionNewsRoomEntity>

    /**
     * getByNewsId - 拿出以LISTUNIQUEID为列名，nbanewsId为值的data对象
     * @param newsId newsID
     */
    @Query("SELECT * FROM COLLECT_NEWS WHERE LISTUNIQUEID =(:newsId)")
    fun getByNewsId(newsId: String): CollectionNewsRoomEntity?

    /**
     * deleteForNewsId - 以newsId删除数据
     * @param newsId newsId
     */
    @Query("DELETE FROM COLLECT_NEWS WHERE LISTUNIQUEID =(:newsId)")
    fun deleteForNewsId(newsId: String)

    /**
     * clear - 全表删除
     */
    @Query("DELETE FROM COLLECT_NEWS")
    fun clear()
}
