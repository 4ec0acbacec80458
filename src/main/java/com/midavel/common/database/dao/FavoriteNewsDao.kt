package com.midavel.common.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.midavel.common.database.entitys.FavoriteNewsRoomEntity

/**
 * 新闻collect的dao
 */
@Dao
interface FavoriteNewsDao {

    /**
     * insert
     * @param news insert的新闻
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(news: FavoriteNewsRoomEntity)

    /**
     * delete
     * @param newsList 收藏的新闻
     */
    @Delete
    fun delete(vararg newsList: FavoriteNewsRoomEntity)

    /**
     * update
     * @param news 收藏的新闻
     */
    @Update
    fun update(vararg news: FavoriteNewsRoomEntity)

    /**
     * getAll - 拿到全部的数据
     */
    @Query("SELECT * FROM FAVORITE_NEWS")
    fun getAll(): List<FavoriteNewsRoomEntity>

    /**
     * getByNewsId - 拿出以LISTUNIQUEID为列名，nbanewsId为值的data对象
     * @param newsId nbanewsId
     */
    @Query("SELECT * FROM FAVORITE_NEWS WHERE LISTUNIQUEID =(:newsId)")
    fun getByNewsId(newsId: String): FavoriteNewsRoomEntity?


    /**
     * clear - 全表删除
     */
    @Query("DELETE FROM FAVORITE_NEWS")
    fun clear()
}
