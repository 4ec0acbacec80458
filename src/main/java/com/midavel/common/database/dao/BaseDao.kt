package com.midavel.common.database.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * BaseDao
 * <T>
 */
interface BaseDao<T> {
    /**
     * insert
     * @param userInfo insert的登录用户信息
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(userInfo: T)

    /**
     * delete
     * @param userInfoList 要delete的登录用户信息列表
     */
    @Delete
    fun delete(vararg userInfoList: T)

    /**
     * update
     * @param userInfo update的登录用户信息
     */
    @Update
    fun update(vararg userInfo: T)

    /**
     * getAll
     */
    @Query("SELECT * FROM USER_INFO_GREEN")
    fun getAll(): List<T>
}
