/*
 * Stores and reads ATTENTIONAUTHOR rows (user id and attention status) through Room for
 * CommunityAuthorDao. The constructor prepares one insert, one delete and one update adapter, plus
 * two shared statements, against the given RoomDatabase. Each write method runs one of them in its
 * own transaction, which commits only when the statement returns without an exception. Deletes,
 * updates and lookups by user are keyed on USERID, not on _id. Reads copy each cursor row into an
 * AttentionAuthorRoomEntity, keep a NULL USERID as null, and close the cursor and release the
 * query whether or not the read succeeds.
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

import com.midavel.common.database.entitys.AttentionAuthorRoomEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommunityAuthorDao_Impl implements CommunityAuthorDao {
  // The database whose transactions the write methods open and on which every adapter and shared
  // statement is compiled.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AttentionAuthorRoomEntity> __insertionAdapterOfAttentionAuthorRoomEntity;

  private final EntityDeletionOrUpdateAdapter<AttentionAuthorRoomEntity> __deletionAdapterOfAttentionAuthorRoomEntity;

  private final EntityDeletionOrUpdateAdapter<AttentionAuthorRoomEntity> __updateAdapterOfAttentionAuthorRoomEntity;

  // Compiled once and reused: acquire hands it out, it is bound afresh on each call, and release
  // must follow, as deleteForNewsId does in finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteForUserId;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public CommunityAuthorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif turns an id of 0 into NULL, so a new entity gets a database-chosen _id; a row that
    // conflicts is replaced (OnConflictStrategy.REPLACE).
    this.__insertionAdapterOfAttentionAuthorRoomEntity = new EntityInsertionAdapter<AttentionAuthorRoomEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ATTENTIONAUTHOR` (`_id`,`USERID`,`ATTENTION_STATUS`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttentionAuthorRoomEntity value) {
        stmt.bindLong(1, value.getId());
        // A null userId is stored as SQL NULL.
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        stmt.bindLong(3, value.getAttentionStatus());
      }
    };
    this.__deletionAdapterOfAttentionAuthorRoomEntity = new EntityDeletionOrUpdateAdapter<AttentionAuthorRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by USERID, not _id, so two entities with the same userId delete the
        // same rows.
        return "DELETE FROM `ATTENTIONAUTHOR` WHERE `USERID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttentionAuthorRoomEntity value) {
        // Binding NULL here matches no row, because `USERID = NULL` is never true in SQL.
        // Deleting an entity with a null userId is a silent no-op.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
      }
    };
    this.__updateAdapterOfAttentionAuthorRoomEntity = new EntityDeletionOrUpdateAdapter<AttentionAuthorRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // Matched by USERID while also overwriting _id, so an update can change a row's _id to
        // the entity's value. A resulting conflict aborts.
        return "UPDATE OR ABORT `ATTENTIONAUTHOR` SET `_id` = ?,`USERID` = ?,`ATTENTION_STATUS` = ? WHERE `USERID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttentionAuthorRoomEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        stmt.bindLong(3, value.getAttentionStatus());
        // Parameter 4 is the WHERE key. A null userId binds NULL and so updates nothing.
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
      }
    };
    this.__preparedStmtOfDeleteForUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ATTENTIONAUTHOR WHERE USERID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM  ATTENTIONAUTHOR ";
        return _query;
      }
    };
  }

  // The single insert is still wrapped in a transaction; setTransactionSuccessful is reached only
  // if the adapter does not throw, so a failure is rolled back by endTransaction.
  @Override
  public void insert(final AttentionAuthorRoomEntity user) {
    // Room's guard against calling this blocking method from inside a suspending (coroutine)
    // transaction; it throws in that case.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttentionAuthorRoomEntity.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AttentionAuthorRoomEntity... userList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The DELETE runs once per entity in this one transaction, so entities with different user
      // ids have their rows removed together or, on an exception, not at all.
      __deletionAdapterOfAttentionAuthorRoomEntity.handleMultiple(userList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AttentionAuthorRoomEntity... user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates apply entity by entity; if one aborts on a conflict, the exception skips
      // setTransactionSuccessful and the updates already done in this call are rolled back.
      __updateAdapterOfAttentionAuthorRoomEntity.handleMultiple(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row whose USERID equals userId; a null userId binds NULL and deletes nothing.
  @Override
  public void deleteForNewsId(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForUserId.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement goes back for reuse even when the delete or
      // the commit throws.
      __preparedStmtOfDeleteForUserId.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // With no WHERE clause, this empties the whole table.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<AttentionAuthorRoomEntity> getAll() {
    final String _sql = "SELECT * FROM ATTENTIONAUTHOR";
    // A pooled query with no arguments; the finally below releases it back to the pool after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails fast if a column is missing from SELECT *, instead of reading
      // a wrong position.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USERID");
      final int _cursorIndexOfAttentionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ATTENTION_STATUS");
      // Pre-sized from the cursor count; with no rows the loop never runs and an empty list is
      // returned.
      final List<AttentionAuthorRoomEntity> _result = new ArrayList<AttentionAuthorRoomEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AttentionAuthorRoomEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUserId;
        // A stored NULL USERID comes back as a null userId, the same value insert writes as NULL.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final int _tmpAttentionStatus;
        // ATTENTION_STATUS is written with bindLong but read back as int, so stored values must fit in
        // an int.
        _tmpAttentionStatus = _cursor.getInt(_cursorIndexOfAttentionStatus);
        // The constructor receives id, user id and status in the order of the table's columns.
        _item = new AttentionAuthorRoomEntity(_tmpId,_tmpUserId,_tmpAttentionStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AttentionAuthorRoomEntity getByUserId(final String userId) {
    final String _sql = "SELECT * FROM ATTENTIONAUTHOR WHERE USERID = ? ";
    // One argument; with a null userId the query binds NULL, matches nothing because USERID = NULL
    // is never true, and the method returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "USERID");
      final int _cursorIndexOfAttentionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ATTENTION_STATUS");
      final AttentionAuthorRoomEntity _result;
      // Only the first matching row is mapped; further rows with the same USERID are ignored, and
      // with none the method returns null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final int _tmpAttentionStatus;
        _tmpAttentionStatus = _cursor.getInt(_cursorIndexOfAttentionStatus);
        _result = new AttentionAuthorRoomEntity(_tmpId,_tmpUserId,_tmpAttentionStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty, since the entity's long, String and int columns need no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
