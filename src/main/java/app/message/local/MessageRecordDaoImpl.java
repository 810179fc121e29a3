/*
 * Keeps message records of id, ts and userId in the Room table message_record, with pruning by age
 * or by id and paged reads per user. Inserts and deletes are suspend-style: each hands a Callable
 * to CoroutinesRoom.execute and runs its statement in an explicit transaction that commits only
 * once setTransactionSuccessful is reached. findRecords instead blocks and runs on the calling
 * thread. Statements are built once in the constructor and acquired and released around each call.
 */
package app.message.local;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weltatix.jike.library.database.model.MessageRecordEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MessageRecordDaoImpl implements MessageRecordDao {
  private final RoomDatabase database;

  /**
   * The upsert adapter is used only by insertRecord; the three shared deletes back deleteBefore,
   * deleteByConversation and no method here, in that order.
   */
  private final EntityInsertionAdapter<MessageRecordEntity> messageRecordInsertionAdapter;

  private final SharedSQLiteStatement deleteOlderThanStatement;

  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public MessageRecordDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.messageRecordInsertionAdapter = new EntityInsertionAdapter<MessageRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // A row clashing on its key is replaced, so re-inserting a record with the same key
        // overwrites its ts and userId. The bind slots are id 1, ts 2 and userId 3.
        return "INSERT OR REPLACE INTO `message_record` (`id`,`ts`,`userId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MessageRecordEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // ts is a primitive long, so it is always bound and has no null branch.
        statement.bindLong(2, entity.getTs());
        if (entity.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUserId());
        }
      }
    };
    this.deleteOlderThanStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: with ts 1000, a row at 999 is removed and a row at 1000 is kept.
        final String _query = "DELETE FROM message_record where ts < ?";
        return _query;
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message_record where id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message_record";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object deleteByConversation(final String id,
      Continuation<? super Unit> $completion) {
    // Deletes rows whose id column equals the given id; a null id binds NULL and removes nothing.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteByIdStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteBefore(final long ts, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteOlderThanStatement.acquire();
        int _argIndex = 1;
        // The cutoff is bound before the transaction opens; the statement goes back to its pool
        // after endTransaction, even if the delete throws.
        _stmt.bindLong(_argIndex, ts);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteOlderThanStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public List<MessageRecordEntity> findRecords(int limit, int offset, String userId) {
    // Pages one user's records by descending ts. For example, limit 20 and offset 40 return the
    // 41st to 60th rows. A null userId matches nothing, so the result is an empty list.
    final String _sql = "SELECT * FROM message_record WHERE userId = ?  ORDER BY ts DESC LIMIT ? OFFSET ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    // This read blocks the calling thread; the check guards against calling it from inside a
    // suspending Room transaction.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // The list is pre-sized from the row count and filled in cursor order, so the ts ordering of
      // the SQL is kept.
      final List<MessageRecordEntity> _result = new ArrayList<MessageRecordEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MessageRecordEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final long _tmpTs;
        _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item = new MessageRecordEntity(_tmpId,_tmpTs,_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the pooled query is released, whether the mapping finished or
      // threw.
      _statement.release();
    }
  }

  @Override
  public Object insertRecord(final MessageRecordEntity entity,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // The explicit transaction makes the upsert atomic: a throw skips
          // setTransactionSuccessful, so endTransaction rolls back.
          messageRecordInsertionAdapter.insert(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
