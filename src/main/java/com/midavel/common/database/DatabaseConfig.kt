/*
 * Holds the settings the Room builder reads: the file name, the version range of the one
 * migration, an application Context, and the SQL that migration runs. The script rebuilds three
 * tables the same way: rename the old table, create the new schema with a unique index on its key,
 * copy the rows across, then drop the renamed copy. The rename must come first because the new
 * table reuses the old name. The Context is looked up by reflection when the object is first used
 * and may be null, in which case NbaDatabase.getInstance sets it before the builder reads it.
 */
package com.midavel.common.database

import android.app.Application
import android.content.Context

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * A Kotlin object, so each field is initialized once, on first access, and shared by every caller.
 */
object DatabaseConfig {
    /** 数据库起始版本 */
    val DB_START_VERSION = 8

    /** 数据库结束版本 */

    val DB_END_VERSION = 9

    /** 数据库名称 */
    val DB_NAME = "bizdata_db"

    /** 应用程序上线文 */
    var applicationContext: Context? = getApplicationByReflect()

    /***
     * 数据库版本升级脚本
     */
    val updateDBScript: (SupportSQLiteDatabase) -> Unit = { database ->
        //备份原数据表
        database.execSQL("ALTER TABLE SEARCH_KEYWORD_HISTORY RENAME TO SEARCH_KEYWORD_HISTORY_2 ")   //原表改个名字

        //新建表结构
        database.execSQL("CREATE TABLE IF NOT EXISTS\"SEARCH_KEYWORD_HISTORY\" (\"KEYWORD\" TEXT  NOT NULL PRIMARY KEY ,\"TIME\" INTEGER    );")
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_SEARCH_KEYWORD_HISTORY_KEYWORD ON SEARCH_KEYWORD_HISTORY (\"KEYWORD\" ASC);")

       //查找原表里面数据插入
        database.execSQL(" INSERT INTO SEARCH_KEYWORD_HISTORY SELECT KEYWORD,TIME  FROM SEARCH_KEYWORD_HISTORY_2;")

       //删除备份表
        database.execSQL("DROP TABLE SEARCH_KEYWORD_HISTORY_2")


        //备份原数据表
        database.execSQL("ALTER TABLE USER_INFO_GREEN RENAME TO USER_INFO_GREEN_2 ")   //原表改个名字

       //新建表结构
        database.execSQL("CREATE TABLE IF NOT EXISTS \"USER_INFO_GREEN\" (\"USER_UID\" INTEGER NOT NULL PRIMARY KEY ,\"GOLD\" TEXT,\"USER_PHONE_NUM\" TEXT,\"ADDRESS\" TEXT,\"CITY\" TEXT,\"BIRTHDAY\" TEXT,\"SEX\" TEXT,\"TEL\" TEXT,\"QQ\" TEXT,\"WEIBO\" TEXT,\"WEIXIN\" TEXT,\"AVATAR\" TEXT,\"USERNAME\" TEXT,\"SESSION_ID\" TEXT,\"UNAUTHENTICATED\" TEXT,\"IS_NEW_MESSAGE\" TEXT,\"IS_VIP\" TEXT,\"VIP_EXPIRED\" TEXT,\"DATA\" BLOB);")
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_USER_INFO_GREEN_USER_UID ON USER_INFO_GREEN (\"USER_UID\" ASC);")

        //查找原表里面数据插入
        database.execSQL(" INSERT INTO USER_INFO_GREEN SELECT * FROM USER_INFO_GREEN_2;")

        //删除备份表
        database.execSQL("DROP TABLE USER_INFO_GREEN_2")




        //备份原数据表
        database.execSQL("ALTER TABLE USER_GREEN RENAME TO USER_GREEN_2 ")   //原表改个名字

        //新建表结构
        database.execSQL("CREATE TABLE IF NOT EXISTS \"USER_GREEN\" (\"USER_UID\" INTEGER   PRIMARY KEY  ,\"AVATAR\" TEXT,\"USERNAME\" TEXT,\"GENDER\" TEXT,\"BIRTHDAY\" TEXT,\"CITY\" TEXT,\"ADDRESS\" TEXT,\"GOLD\" TEXT,\"PHONE\" TEXT,\"VIP_STATUS\" TEXT,\"VIP_EXPIRED\" TEXT,\"TODAY_GOLD\" TEXT,\"TOMORROW_GOLD\" TEXT,\"CHECKIN_DAYS\" TEXT,\"LAST_CHECKIN\" TEXT,\"IN_GOLD\" TEXT,\"OUT_GOLD\" TEXT,\"STATUS\" TEXT,\"COUNTRY\" TEXT,\"AUTHS\" BLOB,\"DATA\" BLOB);")
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_USER_GREEN_USER_UID ON USER_GREEN (\"USER_UID\" ASC);")

        //查找原表里面数据插入
        database.execSQL(" INSERT INTO USER_GREEN SELECT * FROM USER_GREEN_2;")

        //删除备份表
        database.execSQL("DROP TABLE USER_GREEN_2")
    }

    /**
     * 通过反射拿到application
     */
    private fun getApplicationByReflect(): Application? {
        // Gets the running Application without needing a Context argument, by asking the
        // framework's ActivityThread class for the current thread object and then for that
        // thread's application.
        try {
            val activityThread = Class.forName("android.app.ActivityThread")
            // invoke(null) is used because currentActivityThread is a static method.
            val thread = activityThread.getMethod("currentActivityThread").invoke(null)
            // getApplication is an instance method, so it is invoked on the thread object found
            // above.
            val app = activityThread.getMethod("getApplication").invoke(thread)
            // If the framework returns null, casting to the non-null Application type throws, and
            // that exception is handled by the catch below.
            return app as Application
        } catch (e: Exception) {
            // Any reflection failure, such as a missing class or method, refused access or a
            // failed cast, is only printed to standard error.
            e.printStackTrace()
        }

        // Null here means the lookup failed, and getInstance then supplies the Context instead.
        return null
    }


}
