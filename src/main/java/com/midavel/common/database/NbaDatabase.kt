/*
 * A Room database over four entity tables, handed out as one shared instance. getInstance stores
 * the application Context in DatabaseConfig when none is there, then reads Instance.instance.
 * Because a nested object is initialized on first access, the builder runs once, after the Context
 * is set, and later calls return the same database whatever Context they pass. The builder
 * registers an empty callback and a migration that runs DatabaseConfig's script. It also allows
 * tables to be dropped and recreated when no migration path exists. Main-thread queries are
 * allowed, so DAO calls may run on the UI thread.
 */
package com.midavel.common.database

import android.app.Application
import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.midavel.common.database.dao.CollectNewsDao
import com.midavel.common.database.dao.CommunityAuthorDao
import com.midavel.common.database.dao.FavoriteNewsDao
import com.midavel.common.database.dao.SearchHistoryDao
import com.midavel.common.database.entitys.AttentionAuthorRoomEntity
import com.midavel.common.database.entitys.CollectionNewsRoomEntity
import com.midavel.common.database.entitys.FavoriteNewsRoomEntity
import com.midavel.common.database.entitys.SearchHistoryRoomEntity

/**
 * 数据库
 */
@Database(entities = [SearchHistoryRoomEntity::class,
    CollectionNewsRoomEntity::class,
    AttentionAuthorRoomEntity::class,
    FavoriteNewsRoomEntity::class],
        version = 2, exportSchema = false)
/**
 * Room uses CommunityTypeConverters for entity field types it cannot map to SQLite columns by
 * itself.
 */
@TypeConverters(CommunityTypeConverters::class)
abstract class NbaDatabase : RoomDatabase() {

    /** 搜索历史dao */
    abstract fun searchHistoryDao(): SearchHistoryDao

    /** 收藏新闻dao */
    abstract fun collectNewsDao(): CollectNewsDao

    /** 社区关注作者dao */
    abstract fun communityAttentionAuthorDao(): CommunityAuthorDao

    /** 新闻收藏dao */
    abstract fun favoriteNewsDao(): FavoriteNewsDao

    /**
     * 静态内部类，创建单例数据库
     */
    object Instance {
        /**
         * 实例化数据库
         */
        val instance = Room.databaseBuilder(DatabaseConfig.applicationContext!!, NbaDatabase::class.java, DatabaseConfig.DB_NAME)
                .allowMainThreadQueries()// 是否允许在主线程查询
                .addCallback(callback)
                .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                .fallbackToDestructiveMigration()// 设置当Migration错误时进行destructive migrations
                .fallbackToDestructiveMigrationFrom()
                .addMigrations(migration)// 设置从相应迁移版本
                .build()
    }

    /**
     * The Instance builder reads the private callback and migration below through this companion.
     */
    companion object {
        /**
         * 获取数据库实例
         * @param context 上下文
         */
        fun getInstance(context: Context): NbaDatabase {
            // Only fills the Context when DatabaseConfig's reflection lookup returned null; an
            // existing value is kept.
            if (DatabaseConfig.applicationContext == null)
                // The cast throws if the context's applicationContext is not an Application.
                DatabaseConfig.applicationContext = context.applicationContext as Application
            // The first access builds the database, and every later call returns that same object.
            return Instance.instance
        }

        /**
         * callback
         */
        private val callback = object : RoomDatabase.Callback() {
            // These overrides are empty, so the callback adds nothing to Room's own create, open
            // and destructive-migration handling.
            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {}

            override fun onDestructiveMigration(db: SupportSQLiteDatabase) {}
        }

        /**
         * migration
         */
        private val migration = object : Migration(DatabaseConfig.DB_START_VERSION, DatabaseConfig.DB_END_VERSION) {
            // Room calls this when the stored version equals the start version and the file must
            // be brought up to the end version.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Runs the table rebuild script on the database handle that Room passes in.
                DatabaseConfig.updateDBScript(database)
            }
        }
    }
}
