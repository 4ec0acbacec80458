/*
 * Stores and reads favourite-news rows in the FAVORITE_NEWS table through Room, each row being an
 * id, a news id string, a favourite count and a favourite status. The constructor builds one
 * insertion, deletion and update adapter plus a shared clear statement over the same RoomDatabase.
 * Every write method wraps its work in begin, setTransactionSuccessful and end, so a throw rolls
 * back the whole call. Reads map cursor columns by name into FavoriteNewsRoomEntity objects and
 * close the cursor and release the query in finally. Deletes and updates locate rows by NEWS_ID
 * rather than by _id.
 */
package com.midavel.common.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.midavel.common.database.entitys.FavoriteNewsRoomEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteNewsDao_Impl implements FavoriteNewsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavoriteNewsRoomEntity> __insertionAdapterOfFavoriteNewsRoomEntity;

  private final EntityDeletionOrUpdateAdapter<FavoriteNewsRoomEntity> __deletionAdapterOfFavoriteNewsRoomEntity;

  private final EntityDeletionOrUpdateAdapter<FavoriteNewsRoomEntity> __updateAdapterOfFavoriteNewsRoomEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public FavoriteNewsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteNewsRoomEntity = new EntityInsertionAdapter<FavoriteNewsRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid: an entity with id
        // 0 gets the next free id, while id 7 writes row 7. OR REPLACE makes a key conflict
        // replace the existing row instead of failing.
        return "INSERT OR REPLACE INTO `FAVORITE_NEWS` (`_id`,`NEWS_ID`,`FAV_COUNT`,`FAV_STATUS`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteNewsRoomEntity value) {
        stmt.bindLong(1, value.getId());
        // A null news id must be bound with bindNull; the same null check repeats for every
        // nullable string column below.
        if (value.getNewsId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNewsId());
        }
        stmt.bindLong(3, value.getFavCount());
        stmt.bindLong(4, value.getFavStatus());
      }
    };
    this.__deletionAdapterOfFavoriteNewsRoomEntity = new EntityDeletionOrUpdateAdapter<FavoriteNewsRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // Every row whose NEWS_ID equals the entity's news id is removed; a null news id binds
        // NULL, and since NULL = NULL is not true in SQL, no row is deleted.
        return "DELETE FROM `FAVORITE_NEWS` WHERE `NEWS_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteNewsRoomEntity value) {
        if (value.getNewsId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNewsId());
        }
      }
    };
    this.__updateAdapterOfFavoriteNewsRoomEntity = new EntityDeletionOrUpdateAdapter<FavoriteNewsRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 4 carry the new values and parameter 5 repeats the news id for the WHERE
        // clause, so the entity's own news id selects the row to overwrite; OR ABORT makes a
        // constraint violation fail the statement.
        return "UPDATE OR ABORT `FAVORITE_NEWS` SET `_id` = ?,`NEWS_ID` = ?,`FAV_COUNT` = ?,`FAV_STATUS` = ? WHERE `NEWS_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteNewsRoomEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getNewsId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNewsId());
        }
        stmt.bindLong(3, value.getFavCount());
        stmt.bindLong(4, value.getFavStatus());
        if (value.getNewsId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNewsId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row in the table is deleted.
        final String _query = "DELETE FROM  FAVORITE_NEWS ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FavoriteNewsRoomEntity news) {
    // Room check that throws when a blocking DAO call runs inside a coroutine-based transaction,
    // which this call could not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteNewsRoomEntity.insert(news);
      // Success must be marked before endTransaction commits; if insert throws, this line is
      // skipped and endTransaction in finally rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FavoriteNewsRoomEntity... newsList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per entity, all inside this one transaction;
      // an empty array changes nothing.
      __deletionAdapterOfFavoriteNewsRoomEntity.handleMultiple(newsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FavoriteNewsRoomEntity... news) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFavoriteNewsRoomEntity.handleMultiple(news);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, and release in finally returns it even when
    // execution throws, so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<FavoriteNewsRoomEntity> getAll() {
    final String _sql = "SELECT * FROM FAVORITE_NEWS";
    // The 0 is the number of bind arguments; the pooled query object must be released, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as returned, without copying it, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop, and a missing column throws at
      // this point rather than returning wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "NEWS_ID");
      final int _cursorIndexOfFavCount = CursorUtil.getColumnIndexOrThrow(_cursor, "FAV_COUNT");
      final int _cursorIndexOfFavStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "FAV_STATUS");
      // The list is sized by the row count; an empty table yields an empty list, never null.
      final List<FavoriteNewsRoomEntity> _result = new ArrayList<FavoriteNewsRoomEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteNewsRoomEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpNewsId;
        if (_cursor.isNull(_cursorIndexOfNewsId)) {
          _tmpNewsId = null;
        } else {
          _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        }
        final long _tmpFavCount;
        _tmpFavCount = _cursor.getLong(_cursorIndexOfFavCount);
        final int _tmpFavStatus;
        _tmpFavStatus = _cursor.getInt(_cursorIndexOfFavStatus);
        _item = new FavoriteNewsRoomEntity(_tmpId,_tmpNewsId,_tmpFavCount,_tmpFavStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FavoriteNewsRoomEntity getByNewsId(final String newsId) {
    // NEWS_ID may match several rows; only the first one the cursor returns is mapped.
    final String _sql = "SELECT * FROM FAVORITE_NEWS WHERE NEWS_ID = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (newsId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, newsId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "NEWS_ID");
      final int _cursorIndexOfFavCount = CursorUtil.getColumnIndexOrThrow(_cursor, "FAV_COUNT");
      final int _cursorIndexOfFavStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "FAV_STATUS");
      final FavoriteNewsRoomEntity _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpNewsId;
        if (_cursor.isNull(_cursorIndexOfNewsId)) {
          _tmpNewsId = null;
        } else {
          _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        }
        final long _tmpFavCount;
        _tmpFavCount = _cursor.getLong(_cursorIndexOfFavCount);
        final int _tmpFavStatus;
        _tmpFavStatus = _cursor.getInt(_cursorIndexOfFavStatus);
        _result = new FavoriteNewsRoomEntity(_tmpId,_tmpNewsId,_tmpFavCount,_tmpFavStatus);
      } else {
        // No matching row gives null, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because no column of this entity needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
