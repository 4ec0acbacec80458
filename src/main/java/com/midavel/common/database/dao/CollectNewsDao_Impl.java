/*
 * Stores and reads COLLECT_NEWS rows (news id, collect count, collect status) through Room for
 * CollectNewsDao. The constructor builds the insert, delete and update adapters and two shared
 * statements once, against the given RoomDatabase. Each write method then runs one of them in its
 * own transaction, which is marked successful only after the statement returns, so a thrown error
 * rolls it back. Deletes, updates and lookups key on NEWS_ID rather than _id, and reads copy each
 * cursor row column by column into a CollectionNewsRoomEntity. Each DAO method is blocking and
 * first asserts that it is not inside a suspending transaction.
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

import com.midavel.common.database.entitys.CollectionNewsRoomEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CollectNewsDao_Impl implements CollectNewsDao {
  // The database every statement runs on and whose transactions the write methods open; the
  // adapters and shared statements below are bound to it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CollectionNewsRoomEntity> __insertionAdapterOfCollectionNewsRoomEntity;

  private final EntityDeletionOrUpdateAdapter<CollectionNewsRoomEntity> __deletionAdapterOfCollectionNewsRoomEntity;

  private final EntityDeletionOrUpdateAdapter<CollectionNewsRoomEntity> __updateAdapterOfCollectionNewsRoomEntity;

  // Shared statements are compiled once and handed out by acquire; each caller must release its
  // statement afterwards, which deleteForNewsId and clear do in finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteForNewsId;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public CollectNewsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif turns an id of 0 into NULL, so a new entity gets a database-chosen _id; a row that
    // conflicts is replaced (OnConflictStrategy.REPLACE).
    this.__insertionAdapterOfCollectionNewsRoomEntity = new EntityInsertionAdapter<CollectionNewsRoomEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `COLLECT_NEWS` (`_id`,`NEWS_ID`,`COLLECT_COUNT`,`COLLECT_STATUS`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectionNewsRoomEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getNewsId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNewsId());
        }
        stmt.bindLong(3, value.getCollectCount());
        stmt.bindLong(4, value.getCollectStatus());
      }
    };
    // Deletes match on NEWS_ID alone, so deleting one entity removes every row that carries its
    // news id, whatever that row's _id.
    this.__deletionAdapterOfCollectionNewsRoomEntity = new EntityDeletionOrUpdateAdapter<CollectionNewsRoomEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `COLLECT_NEWS` WHERE `NEWS_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectionNewsRoomEntity value) {
        if (value.getNewsId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNewsId());
        }
      }
    };
    // Unlike insert, no nullif is applied here, so the entity's id is written into _id as it is.
    // The row is found by NEWS_ID, and a constraint conflict aborts the statement.
    this.__updateAdapterOfCollectionNewsRoomEntity = new EntityDeletionOrUpdateAdapter<CollectionNewsRoomEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `COLLECT_NEWS` SET `_id` = ?,`NEWS_ID` = ?,`COLLECT_COUNT` = ?,`COLLECT_STATUS` = ? WHERE `NEWS_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectionNewsRoomEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getNewsId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNewsId());
        }
        stmt.bindLong(3, value.getCollectCount());
        stmt.bindLong(4, value.getCollectStatus());
        if (value.getNewsId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNewsId());
        }
      }
    };
    this.__preparedStmtOfDeleteForNewsId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM COLLECT_NEWS WHERE NEWS_ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM  COLLECT_NEWS ";
        return _query;
      }
    };
  }

  // Runs the insert in a transaction that is marked successful only after the adapter returns, so
  // an exception leaves endTransaction to roll it back.
  @Override
  public void insert(final CollectionNewsRoomEntity news) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCollectionNewsRoomEntity.insert(news);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CollectionNewsRoomEntity... newsList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity, all inside this one transaction; an empty
      // array deletes nothing.
      __deletionAdapterOfCollectionNewsRoomEntity.handleMultiple(newsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CollectionNewsRoomEntity... news) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated in turn within the same transaction, so an abort on one rolls back
      // the updates already made for the others.
      __updateAdapterOfCollectionNewsRoomEntity.handleMultiple(news);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteForNewsId(final String newsId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForNewsId.acquire();
    int _argIndex = 1;
    // A null newsId binds NULL, and since NEWS_ID = NULL is never true, the call then deletes no
    // row.
    if (newsId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newsId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the statement to its SharedSQLiteStatement even when the
      // delete throws, so the next call can reuse it.
      __preparedStmtOfDeleteForNewsId.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // The statement has no WHERE clause, so every collected-news row is removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<CollectionNewsRoomEntity> getAll() {
    final String _sql = "SELECT * FROM COLLECT_NEWS";
    // The pooled query holds 0 arguments and is released in finally, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "NEWS_ID");
      final int _cursorIndexOfCollectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "COLLECT_COUNT");
      final int _cursorIndexOfCollectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "COLLECT_STATUS");
      // The list is sized from the row count; an empty table gives an empty list, never null.
      final List<CollectionNewsRoomEntity> _result = new ArrayList<CollectionNewsRoomEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CollectionNewsRoomEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpNewsId;
        if (_cursor.isNull(_cursorIndexOfNewsId)) {
          _tmpNewsId = null;
        } else {
          _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        }
        final long _tmpCollectCount;
        _tmpCollectCount = _cursor.getLong(_cursorIndexOfCollectCount);
        final int _tmpCollectStatus;
        // COLLECT_STATUS is written with bindLong but read back as int, so stored values must fit in
        // an int.
        _tmpCollectStatus = _cursor.getInt(_cursorIndexOfCollectStatus);
        _item = new CollectionNewsRoomEntity(_tmpId,_tmpNewsId,_tmpCollectCount,_tmpCollectStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CollectionNewsRoomEntity getByNewsId(final String newsId) {
    final String _sql = "SELECT * FROM COLLECT_NEWS WHERE NEWS_ID = ? ";
    // 1 is the number of bound arguments; a null newsId binds NULL and so finds no row.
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
      final int _cursorIndexOfCollectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "COLLECT_COUNT");
      final int _cursorIndexOfCollectStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "COLLECT_STATUS");
      final CollectionNewsRoomEntity _result;
      // Only the first row the cursor returns is read. If several rows share the news id the rest
      // are ignored, and with no row the method returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpNewsId;
        if (_cursor.isNull(_cursorIndexOfNewsId)) {
          _tmpNewsId = null;
        } else {
          _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        }
        final long _tmpCollectCount;
        _tmpCollectCount = _cursor.getLong(_cursorIndexOfCollectCount);
        final int _tmpCollectStatus;
        _tmpCollectStatus = _cursor.getInt(_cursorIndexOfCollectStatus);
        _result = new CollectionNewsRoomEntity(_tmpId,_tmpNewsId,_tmpCollectCount,_tmpCollectStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty, as the entity's long, String and int columns need no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
