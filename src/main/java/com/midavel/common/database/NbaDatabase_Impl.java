/*
 * Room's concrete NbaDatabase for schema version 2, with four tables: search history, collected
 * news, followed authors and favourite news. createOpenHelper gives Room a delegate that creates
 * or drops those tables and stamps IDENTITY_HASH into the master table. createInvalidationTracker
 * lists the same four tables for change observers. Each DAO getter builds its implementation on
 * first call and returns that instance afterwards. clearAllTables empties all four tables in one
 * transaction, off the main thread.
 */
package com.midavel.common.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.midavel.common.database.dao.CollectNewsDao;
import com.midavel.common.database.dao.CollectNewsDao_Impl;
import com.midavel.common.database.dao.CommunityAuthorDao;
import com.midavel.common.database.dao.CommunityAuthorDao_Impl;
import com.midavel.common.database.dao.FavoriteNewsDao;
import com.midavel.common.database.dao.FavoriteNewsDao_Impl;
import com.midavel.common.database.dao.SearchHistoryDao;
import com.midavel.common.database.dao.SearchHistoryDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of NbaDatabase, written in the shape room-compiler gives it. Its tables carry
 * the names and columns the DAO implementations read and write.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NbaDatabase_Impl extends NbaDatabase {
  // Volatile, so the unlocked first check in a getter sees a fully built DAO that another thread
  // stored.
  private volatile SearchHistoryDao _searchHistoryDao;

  private volatile CollectNewsDao _collectNewsDao;

  private volatile CommunityAuthorDao _communityAuthorDao;

  private volatile FavoriteNewsDao _favoriteNewsDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 2 is the schema version; the same hash is passed as both the identity and the legacy hash,
    // so a file stamped with it is accepted.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `SEARCH_HISTORY` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchWord` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `COLLECT_NEWS` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NEWS_ID` TEXT, `COLLECT_COUNT` INTEGER NOT NULL DEFAULT 0, `COLLECT_STATUS` INTEGER NOT NULL DEFAULT 0)");
        // Indexes NEWS_ID, the column used to look up a news item's row; the other two indexes do
        // the same for USERID and the favourites' NEWS_ID.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_collection_news_news_id` ON `COLLECT_NEWS` (`NEWS_ID`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ATTENTIONAUTHOR` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `USERID` TEXT, `ATTENTION_STATUS` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_attention_author_user_id` ON `ATTENTIONAUTHOR` (`USERID`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `FAVORITE_NEWS` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NEWS_ID` TEXT, `FAV_COUNT` INTEGER NOT NULL DEFAULT 0, `FAV_STATUS` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_favorite_news_news_id` ON `FAVORITE_NEWS` (`NEWS_ID`)");
        // Room's master table holds one row with the identity hash, which a later open compares
        // against IDENTITY_HASH.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[] {IDENTITY_HASH});
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `SEARCH_HISTORY`");
        db.execSQL("DROP TABLE IF EXISTS `COLLECT_NEWS`");
        db.execSQL("DROP TABLE IF EXISTS `ATTENTIONAUTHOR`");
        db.execSQL("DROP TABLE IF EXISTS `FAVORITE_NEWS`");
        // The callbacks are copied to a local before the null check, and that local is what gets
        // iterated; the same pattern is used in onCreate and onOpen.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Runs after all four tables are gone, so the callbacks see an empty database.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set and the invalidation tracker initialised before the callbacks run, so
        // work done in an onOpen callback uses the open database and its writes can be tracked.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Shared by createAllTables and the delegate constructor, so the stored stamp and the expected
  // one always match.
  private static final String IDENTITY_HASH = "nba_database_v2";

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty with capacity 0, because there are no shadow tables or views to track.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE TABLE names above, or observers of a table would never be
    // told of its changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SEARCH_HISTORY", "COLLECT_NEWS", "ATTENTIONAUTHOR", "FAVORITE_NEWS");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any DELETE throws, the transaction is not marked successful and endTransaction rolls
      // all four deletes back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SEARCH_HISTORY`");
      _db.execSQL("DELETE FROM `COLLECT_NEWS`");
      _db.execSQL("DELETE FROM `ATTENTIONAUTHOR`");
      _db.execSQL("DELETE FROM `FAVORITE_NEWS`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the commit, a full WAL checkpoint writes the log back into the main database file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Pairs each DAO interface with the converter classes its implementation declares it needs.
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CollectNewsDao.class, CollectNewsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommunityAuthorDao.class, CommunityAuthorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoriteNewsDao.class, FavoriteNewsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto migrations are declared, so both results are empty.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    // Fast path: after the first call the cached DAO is returned without locking.
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads that both miss the fast path still create
        // only one instance.
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  @Override
  public CollectNewsDao collectNewsDao() {
    if (_collectNewsDao != null) {
      return _collectNewsDao;
    } else {
      synchronized(this) {
        if(_collectNewsDao == null) {
          _collectNewsDao = new CollectNewsDao_Impl(this);
        }
        return _collectNewsDao;
      }
    }
  }

  @Override
  public CommunityAuthorDao communityAttentionAuthorDao() {
    if (_communityAuthorDao != null) {
      return _communityAuthorDao;
    } else {
      synchronized(this) {
        if(_communityAuthorDao == null) {
          _communityAuthorDao = new CommunityAuthorDao_Impl(this);
        }
        return _communityAuthorDao;
      }
    }
  }

  @Override
  public FavoriteNewsDao favoriteNewsDao() {
    if (_favoriteNewsDao != null) {
      return _favoriteNewsDao;
    } else {
      synchronized(this) {
        if(_favoriteNewsDao == null) {
          _favoriteNewsDao = new FavoriteNewsDao_Impl(this);
        }
        return _favoriteNewsDao;
      }
    }
  }
}
