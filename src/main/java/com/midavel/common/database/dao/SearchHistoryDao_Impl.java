/*
 * Keeps a search history in the SEARCH_HISTORY table, one row per id and search word, through
 * Room. Inserts abort on key conflicts, updates locate rows by _id, and deletes remove one exact
 * word or every row. Reads return the whole history with larger ids first, or the first row that
 * matches a given word. Each write runs in its own transaction, shared statements are acquired and
 * released around their use, and every cursor is closed and every query released in finally.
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

import com.midavel.common.database.entitys.SearchHistoryRoomEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchHistoryRoomEntity> __insertionAdapterOfSearchHistoryRoomEntity;

  private final EntityDeletionOrUpdateAdapter<SearchHistoryRoomEntity> __updateAdapterOfSearchHistoryRoomEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSearchWord;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryRoomEntity = new EntityInsertionAdapter<SearchHistoryRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets an id of 0 take a new rowid; OR ABORT makes an insert that reuses an
        // existing id throw, and insert's transaction then rolls back.
        return "INSERT OR ABORT INTO `SEARCH_HISTORY` (`_id`,`searchWord`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryRoomEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getSearchWord() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSearchWord());
        }
      }
    };
    this.__updateAdapterOfSearchHistoryRoomEntity = new EntityDeletionOrUpdateAdapter<SearchHistoryRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by _id, not by word, so an entity must carry the id of an existing row
        // to change anything.
        return "UPDATE OR ABORT `SEARCH_HISTORY` SET `_id` = ?,`searchWord` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryRoomEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getSearchWord() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSearchWord());
        }
        // The third parameter repeats the id for the WHERE clause, so the row keeps the id it is
        // found by.
        stmt.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfDeleteSearchWord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches the word exactly and deletes every row that holds it; a null word binds NULL and
        // deletes nothing.
        final String _query = "DELETE FROM  SEARCH_HISTORY WHERE searchWord = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM  SEARCH_HISTORY ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SearchHistoryRoomEntity words) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistoryRoomEntity.insert(words);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SearchHistoryRoomEntity... words) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSearchHistoryRoomEntity.handleMultiple(words);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSearchWord(final String searchWord) {
    __db.assertNotSuspendingTransaction();
    // The word is bound on the shared statement after acquire; the statement is released only once
    // the transaction has ended, in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSearchWord.acquire();
    int _argIndex = 1;
    if (searchWord == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, searchWord);
    }
    __db.beginTransaction();
    try {
      // Room checks the thread and transaction state before acquire, so a call that would fail
      // does not hold the shared statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSearchWord.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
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
  public List<SearchHistoryRoomEntity> getAll() {
    // Rows with larger ids come first: ids 1, 3, 2 are returned in the order 3, 2, 1.
    final String _sql = "SELECT * FROM SEARCH_HISTORY ORDER BY _id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfSearchWord = CursorUtil.getColumnIndexOrThrow(_cursor, "searchWord");
      // Sizing by the row count avoids regrowing the list; an empty history yields an empty list.
      final List<SearchHistoryRoomEntity> _result = new ArrayList<SearchHistoryRoomEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistoryRoomEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpSearchWord;
        // A NULL searchWord stays null in the entity rather than being read as a string.
        if (_cursor.isNull(_cursorIndexOfSearchWord)) {
          _tmpSearchWord = null;
        } else {
          _tmpSearchWord = _cursor.getString(_cursorIndexOfSearchWord);
        }
        _item = new SearchHistoryRoomEntity(_tmpId,_tmpSearchWord);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SearchHistoryRoomEntity getHistorySearchWord(final String searchWord) {
    // Uses the same exact match as deleteSearchWord, so a word found here is removed by that call.
    final String _sql = "SELECT * FROM SEARCH_HISTORY WHERE searchWord = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (searchWord == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchWord);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfSearchWord = CursorUtil.getColumnIndexOrThrow(_cursor, "searchWord");
      final SearchHistoryRoomEntity _result;
      // Only the first matching row is mapped, and no match returns null; with duplicate words,
      // which row comes first is not fixed because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpSearchWord;
        if (_cursor.isNull(_cursorIndexOfSearchWord)) {
          _tmpSearchWord = null;
        } else {
          _tmpSearchWord = _cursor.getString(_cursorIndexOfSearchWord);
        }
        _result = new SearchHistoryRoomEntity(_tmpId,_tmpSearchWord);
      } else {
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
