package com.midavel.common.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.midavel.common.database.entitys.SearchHistoryRoomEntity

/**
 * 搜索历史dao类
 */
@Dao
interface SearchHistoryDao {

    /**
     * insert
     * @param words 搜索词库对象
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(words: SearchHistoryRoomEntity)

    /**
     * update
     * @param words 搜索词汇数组
     */
    @Update
    fun update(vararg words: SearchHistoryRoomEntity)

    /**
     * getHistorySearchWord - 获取指定搜索关键词数据
     * @param searchWord 搜索key
     * @return SearchHistoryRoomEntity
     */
    @Query("SELECT * FROM SEARCH_KEYWORD_HISTORY WHERE KEYWORD =(:searchWord)")
    fun getHistorySearchWord(searchWord: String): SearchHistoryRoomEntity

    /**
     * deleteSearchWord - 删除指定搜索关键词数据
     * @param searchWord 搜索key
     */
    @Query("DELETE FROM SEARCH_KEYWORD_HISTORY WHERE KEYWORD =(:searchWord)")
    fun deleteSearchWord(searchWord: String)

    /**
     * getAll - 全部搜索历史
     */
    @Query("SELECT * FROM SEARCH_KEYWORD_HISTORY")
    fun getAll(): List<SearchHistoryRoomEntity>

    /**
     * clear - 全表删除
     */
    @Query("DELETE FROM SEARCH_KEYWORD_HISTORY")
    fun clear()
}
