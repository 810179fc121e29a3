/*
 * Stores, deletes, updates, clears and lists SearchHistory rows in the searchHistory table through
 * Room. The constructor prepares three entity adapters and two shared statements, all tied to one
 * RoomDatabase. Each write method runs its statement inside a transaction that is marked
 * successful only after the statement returns, so an exception leaves endTransaction to roll it
 * back. The read method binds a pooled query, maps each cursor row back into a SearchHistory, and
 * closes the cursor and releases the query in a finally block. Every method first calls
 * assertNotSuspendingTransaction, so none may be called from inside a suspending transaction.
 */
package app.searchhistory;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import highlight.SearchHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  private final RoomDatabase database;

  /**
   * Writes all five columns; with INSERT OR REPLACE, a row that would break a uniqueness
   * constraint replaces the conflicting row instead of failing.
   */
  private final EntityInsertionAdapter<SearchHistory> insertAdapter;

  /**
   * Deletes by id only, so the other fields of the passed entity make no difference.
   */
  private final EntityDeletionOrUpdateAdapter<SearchHistory> deleteAdapter;

  /**
   * Rewrites all five columns of the row matched by id; with OR ABORT, a constraint conflict stops
   * the statement and raises an error.
   */
  private final EntityDeletionOrUpdateAdapter<SearchHistory> updateAdapter;

  /**
   * Shared statement that deletes every row; it is acquired before use and released afterwards so
   * the same compiled statement can be reused.
   */
  private final SharedSQLiteStatement clearStatement;

  /**
   * Shared delete filtered by type and isMyScene; both parameters are bound anew on each call.
   */
  private final SharedSQLiteStatement deleteByTypeStatement;

  public SearchHistoryDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<SearchHistory>(database) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final SearchHistory entity) {
        // Placeholders are 1-based and follow the column order of the INSERT; a null string field
        // is bound as SQL NULL.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.text == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.text);
        }
        if (entity.type == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.type);
        }
        final int _tmp;
        // The boolean is stored as an integer: true becomes 1 and false becomes 0.
        _tmp = entity.isMyScene ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.time);
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `searchHistory` (`id`,`text`,`type`,`isMyScene`,`time`) VALUES (?,?,?,?,?)";
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<SearchHistory>(database) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final SearchHistory entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `searchHistory` WHERE `id` = ?";
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<SearchHistory>(database) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final SearchHistory entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.text == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.text);
        }
        if (entity.type == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.type);
        }
        final int _tmp;
        _tmp = entity.isMyScene ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.time);
        // Parameter 6 is the WHERE id and is taken from the same entity, so only the row whose id
        // equals the entity's id is updated.
        if (entity.id == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.id);
        }
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `searchHistory` SET `id` = ?,`text` = ?,`type` = ?,`isMyScene` = ?,`time` = ? WHERE `id` = ?";
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from searchHistory";
        return _query;
      }
    };
    this.deleteByTypeStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from searchHistory where type = ? and isMyScene = ?";
        return _query;
      }
    };
  }

  /**
   * No type converters are registered, because every column is bound as a string or a long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final SearchHistory history) {
    // If insertAdapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the insert back.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(history);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void onItemsAdded(final List<? extends SearchHistory> histories) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list goes in under one transaction, so either every history is stored or, on
      // failure, none is.
      insertAdapter.insert(histories);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void onItemRemoved(final SearchHistory history) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A history whose id matches no row is not an error; the delete simply affects zero rows.
      deleteAdapter.handle(history);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void onItemsRemoved(final List<? extends SearchHistory> histories) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple runs the id delete once for each element, all inside this single
      // transaction.
      deleteAdapter.handleMultiple(histories);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void onItemUpdated(final SearchHistory history) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If no row has the entity's id, nothing changes.
      updateAdapter.handle(history);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void clear() {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it is freed for reuse even when execution throws.
    final SupportSQLiteStatement stmt = clearStatement.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      clearStatement.release(stmt);
    }
  }

  @Override
  public void deleteByType(final String type, final boolean isMyScene) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = deleteByTypeStatement.acquire();
    // Example: deleteByType("poi", true) binds "poi" and 1, removing only rows with both values; a
    // null type binds NULL, and "type = NULL" matches no row in SQL.
    int _argIndex = 1;
    if (type == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, type);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isMyScene ? 1 : 0;
    stmt.bindLong(_argIndex, _tmp);
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByTypeStatement.release(stmt);
    }
  }

  @Override
  public List<SearchHistory> getByType(final String type, final boolean isMyScene) {
    final String _sql = "select * from searchHistory where type = ? and isMyScene = ? order by time desc";
    // Takes a pooled query sized for two arguments; the finally block below must release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isMyScene ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    database.assertNotSuspendingTransaction();
    // The cursor is not copied into memory first (false), and no cancellation signal is given
    // (null).
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop; a missing column throws instead
      // of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsMyScene = CursorUtil.getColumnIndexOrThrow(_cursor, "isMyScene");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Rows come newest first because the query orders by time descending; no match gives an
      // empty list, not null.
      final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistory _item;
        _item = new SearchHistory();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfText)) {
          _item.text = null;
        } else {
          _item.text = _cursor.getString(_cursorIndexOfText);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        final int _tmp_1;
        // Any nonzero stored value reads back as true.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMyScene);
        _item.isMyScene = _tmp_1 != 0;
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
