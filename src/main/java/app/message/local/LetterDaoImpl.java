/*
 * Stores letter drafts and per-thread reply records in two Room tables, letter_draft and
 * letter_reply, and offers them through suspend-style methods and one Flow. Each write method
 * hands a Callable to CoroutinesRoom.execute, which runs it off the caller and resumes the given
 * Continuation. Each write also wraps its single statement in beginTransaction,
 * setTransactionSuccessful and endTransaction, so a throw before the commit point rolls the change
 * back. The one-shot reads bind their arguments into a pooled RoomSQLiteQuery, map cursor rows to
 * entities, and then close the cursor and release the query in a finally block. Every adapter and
 * statement is built once in the constructor and reused across calls against the one RoomDatabase.
 * The draft time is stored as a long through a single TimeConverter.
 */
package app.message.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.letter.model.LetterDraftEntity;
import app.letter.model.LetterReplyEntity;
import app.letter.model.LiteUser;
import app.time.TimeConverter;
import app.util.Timestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The table each method touches is set by the statement it uses, not by its name: for example,
 * clearConversations empties letter_reply and clearAll empties letter_draft.
 */
public final class LetterDaoImpl implements ConversationDataSource {
  /**
   * The one database handle used by every adapter, statement, query and transaction below.
   */
  private final RoomDatabase database;

  /**
   * Builds and binds the draft upsert; it is used only by saveMessage.
   */
  private final EntityInsertionAdapter<LetterDraftEntity> draftInsertionAdapter;

  /**
   * Turns a Timestamp into the long stored in the time column on write, and turns it back on read
   * in all three draft queries.
   */
  private final TimeConverter dateConverter = new TimeConverter();

  /**
   * Upserts a reply row; it is used only by updateMessageState.
   */
  private final EntityInsertionAdapter<LetterReplyEntity> replyInsertionAdapter;

  /**
   * Deletes a draft matched on its username alone; the other fields of the passed entity play no
   * part. It is used only by updateConversation.
   */
  private final EntityDeletionOrUpdateAdapter<LetterDraftEntity> draftDeletionAdapter;

  /**
   * These three shared statements back clearAll, deleteConversation and clearConversations in that
   * order; each is acquired and released around a single execution.
   */
  private final SharedSQLiteStatement deleteAllDraftsStatement;

  private final SharedSQLiteStatement deleteReplyByThreadIdStatement;

  private final SharedSQLiteStatement deleteAllRepliesStatement;

  /**
   * Builds each adapter and statement once against the given database; Room asks each one for its
   * SQL through createQuery when it needs the statement, not here.
   */
  public LetterDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.draftInsertionAdapter = new EntityInsertionAdapter<LetterDraftEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces an existing row when the new one clashes on a unique key
        // instead of failing, so saving a draft with the same key overwrites it. The column order
        // fixes the 1-based bind slots below: username is 1 and recipient_avatarUrl is 7.
        return "INSERT OR REPLACE INTO `letter_draft` (`username`,`content`,`time`,`status`,`recipient_username`,`recipient_screenName`,`recipient_avatarUrl`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LetterDraftEntity entity) {
        // A null string is bound as SQL NULL rather than skipped, so every slot gets a value on
        // each bind.
        if (entity.getUsername() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUsername());
        }
        if (entity.getContent() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getContent());
        }
        // Unlike the string fields, time has no null branch; whatever toMillis returns is bound at
        // slot 3.
        final long _tmp = dateConverter.toMillis(entity.getTime());
        statement.bindLong(3, _tmp);
        if (entity.getStatus() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStatus());
        }
        // The embedded recipient is flattened into three prefixed columns. A null recipient writes
        // NULL into all three, which the read side maps back to a null recipient.
        final LiteUser _tmpRecipient = entity.getRecipient();
        if (_tmpRecipient != null) {
          if (_tmpRecipient.getUsername() == null) {
            statement.bindNull(5);
          } else {
            statement.bindString(5, _tmpRecipient.getUsername());
          }
          if (_tmpRecipient.getScreenName() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, _tmpRecipient.getScreenName());
          }
          if (_tmpRecipient.getAvatarUrl() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmpRecipient.getAvatarUrl());
          }
        } else {
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
        }
      }
    };
    this.replyInsertionAdapter = new EntityInsertionAdapter<LetterReplyEntity>(__db) {
      @Override
      public String createQuery() {
        // A reply row holds only threadId and content; a row clashing on its key is replaced,
        // which is how a thread's stored reply gets overwritten.
        return "INSERT OR REPLACE INTO `letter_reply` (`threadId`,`content`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LetterReplyEntity entity) {
        if (entity.getThreadId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getThreadId());
        }
        if (entity.getContent() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getContent());
        }
      }
    };
    this.draftDeletionAdapter = new EntityDeletionOrUpdateAdapter<LetterDraftEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on username only. A null username binds NULL, and since "= NULL" is never true
        // in SQL, no row is deleted.
        return "DELETE FROM `letter_draft` WHERE `username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LetterDraftEntity entity) {
        if (entity.getUsername() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUsername());
        }
      }
    };
    this.deleteAllDraftsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM letter_draft";
        return _query;
      }
    };
    this.deleteReplyByThreadIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM letter_reply WHERE threadId= ?";
        return _query;
      }
    };
    this.deleteAllRepliesStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM letter_reply";
        return _query;
      }
    };
  }

  /**
   * Reports no externally supplied type converters; the converter used here is created directly as
   * a field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object saveMessage(final LetterDraftEntity draft, Continuation<? super Unit> $completion) {
    // The true flag runs the callable as a write. The explicit transaction makes the upsert
    // atomic: if insert throws, setTransactionSuccessful is skipped and endTransaction in the
    // finally block rolls back.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          draftInsertionAdapter.insert(draft);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object loadMessageRecord(String threadId,
      Continuation<? super LetterReplyEntity> $completion) {
    // Yields at most one reply: only the first matching row is mapped. No match, or a null
    // threadId bound as NULL (which never equals anything), gives null.
    final String _sql = "SELECT * FROM letter_reply where threadId= ?";
    // This pooled query has one argument slot and is released in the callable's finally block, so
    // it must not be touched after the callable has run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (threadId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, threadId);
    }
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<LetterReplyEntity>() {
      @Override
      public LetterReplyEntity call() throws Exception {
        // The false argument reads the cursor in place rather than first copying it into memory.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are found by name once per call; getColumnIndexOrThrow fails at once if the
          // schema no longer has the column.
          final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final LetterReplyEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpThreadId;
            if (_cursor.isNull(_cursorIndexOfThreadId)) {
              _tmpThreadId = null;
            } else {
              _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _result = new LetterReplyEntity(_tmpThreadId, _tmpContent);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, so the pooled statement goes back
          // only once nothing reads from it.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object loadConversation(String username,
      Continuation<? super LetterDraftEntity> $completion) {
    // Same single-row pattern as loadMessageRecord, for a draft keyed by username; a null or
    // unmatched username gives null.
    final String _sql = "select * from letter_draft where username = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<LetterDraftEntity>() {
      @Override
      public LetterDraftEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRecipientUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient_username");
          final int _cursorIndexOfRecipientScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient_screenName");
          final int _cursorIndexOfRecipientAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient_avatarUrl");
          final LetterDraftEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final Timestamp _tmpTime;
            final long _tmp;
            // time is read with getLong and no null check, mirroring the write side, and is then
            // rebuilt into a Timestamp by fromMillis.
            _tmp = _cursor.getLong(_cursorIndexOfTime);
            _tmpTime = dateConverter.fromMillis(_tmp);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final LiteUser _tmpRecipient;
            // A recipient is built if any of its three columns is non-null. For example,
            // recipient_username "u1" with the other two NULL gives LiteUser("u1", null, null),
            // while all three NULL gives a null recipient, matching how bind stores a null
            // recipient.
            if (!(_cursor.isNull(_cursorIndexOfRecipientUsername) && _cursor.isNull(_cursorIndexOfRecipientScreenName) && _cursor.isNull(_cursorIndexOfRecipientAvatarUrl))) {
              final String _tmpUsername_1;
              if (_cursor.isNull(_cursorIndexOfRecipientUsername)) {
                _tmpUsername_1 = null;
              } else {
                _tmpUsername_1 = _cursor.getString(_cursorIndexOfRecipientUsername);
              }
              final String _tmpScreenName;
              if (_cursor.isNull(_cursorIndexOfRecipientScreenName)) {
                _tmpScreenName = null;
              } else {
                _tmpScreenName = _cursor.getString(_cursorIndexOfRecipientScreenName);
              }
              final String _tmpAvatarUrl;
              if (_cursor.isNull(_cursorIndexOfRecipientAvatarUrl)) {
                _tmpAvatarUrl = null;
              } else {
                _tmpAvatarUrl = _cursor.getString(_cursorIndexOfRecipientAvatarUrl);
              }
              _tmpRecipient = new LiteUser(_tmpUsername_1,_tmpScreenName,_tmpAvatarUrl);
            } else {
              _tmpRecipient = null;
            }
            // The constructor takes (username, recipient, content, time, status), an order that
            // differs from the column order; keep both in step when editing either.
            _result = new LetterDraftEntity(_tmpUsername,_tmpRecipient,_tmpContent,_tmpTime,_tmpStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllConversations(
      Continuation<? super List<LetterDraftEntity>> $completion) {
    // Returns every draft ordered by the stored time, largest value first. An empty table gives an
    // empty list, not null.
    final String _sql = "SELECT * FROM letter_draft ORDER BY time DESC";
    // Zero argument slots, because the query takes no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LetterDraftEntity>>() {
      @Override
      public List<LetterDraftEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRecipientUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient_username");
          final int _cursorIndexOfRecipientScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient_screenName");
          final int _cursorIndexOfRecipientAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient_avatarUrl");
          // The list is pre-sized from the cursor's row count; moveToNext then starts before the
          // first row and visits each row once.
          final List<LetterDraftEntity> _result = new ArrayList<LetterDraftEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LetterDraftEntity _item;
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final Timestamp _tmpTime;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfTime);
            _tmpTime = dateConverter.fromMillis(_tmp);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final LiteUser _tmpRecipient;
            // Same recipient rule as loadConversation: the recipient is null only when all three
            // recipient columns are NULL.
            if (!(_cursor.isNull(_cursorIndexOfRecipientUsername) && _cursor.isNull(_cursorIndexOfRecipientScreenName) && _cursor.isNull(_cursorIndexOfRecipientAvatarUrl))) {
              final String _tmpUsername_1;
              if (_cursor.isNull(_cursorIndexOfRecipientUsername)) {
                _tmpUsername_1 = null;
              } else {
                _tmpUsername_1 = _cursor.getString(_cursorIndexOfRecipientUsername);
              }
              final String _tmpScreenName;
              if (_cursor.isNull(_cursorIndexOfRecipientScreenName)) {
                _tmpScreenName = null;
              } else {
                _tmpScreenName = _cursor.getString(_cursorIndexOfRecipientScreenName);
              }
              final String _tmpAvatarUrl;
              if (_cursor.isNull(_cursorIndexOfRecipientAvatarUrl)) {
                _tmpAvatarUrl = null;
              } else {
                _tmpAvatarUrl = _cursor.getString(_cursorIndexOfRecipientAvatarUrl);
              }
              _tmpRecipient = new LiteUser(_tmpUsername_1,_tmpScreenName,_tmpAvatarUrl);
            } else {
              _tmpRecipient = null;
            }
            _item = new LetterDraftEntity(_tmpUsername,_tmpRecipient,_tmpContent,_tmpTime,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateConversation(final LetterDraftEntity draft,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Removes the letter_draft row whose username equals the draft's username and writes
          // nothing back; a draft with no matching row changes nothing.
          draftDeletionAdapter.handle(draft);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateMessageState(final LetterReplyEntity reply,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Upserts through replyInsertionAdapter, so a second call with the same key replaces the
          // stored content.
          replyInsertionAdapter.insert(reply);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearConversations(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction begins and released after
        // endTransaction in the finally block, so it returns to its pool whether the delete
        // commits or throws.
        final SupportSQLiteStatement _stmt = deleteAllRepliesStatement.acquire();
        database.beginTransaction();
        try {
          // Removes every letter_reply row; letter_draft is left as is.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAllRepliesStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<LetterDraftEntity>> observeConversations() {
    // Same query and row mapping as getAllConversations, but delivered as a Flow: Room runs the
    // callable when the flow is collected and again after letter_draft is invalidated by a write.
    final String _sql = "SELECT * FROM letter_draft ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only letter_draft is observed, so writes to letter_reply do not trigger a new emission.
    return CoroutinesRoom.createFlow(database, false, new String[] {"letter_draft"}, new Callable<List<LetterDraftEntity>>() {
      @Override
      public List<LetterDraftEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRecipientUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient_username");
          final int _cursorIndexOfRecipientScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient_screenName");
          final int _cursorIndexOfRecipientAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient_avatarUrl");
          final List<LetterDraftEntity> _result = new ArrayList<LetterDraftEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LetterDraftEntity _item;
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final Timestamp _tmpTime;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfTime);
            _tmpTime = dateConverter.fromMillis(_tmp);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final LiteUser _tmpRecipient;
            if (!(_cursor.isNull(_cursorIndexOfRecipientUsername) && _cursor.isNull(_cursorIndexOfRecipientScreenName) && _cursor.isNull(_cursorIndexOfRecipientAvatarUrl))) {
              final String _tmpUsername_1;
              if (_cursor.isNull(_cursorIndexOfRecipientUsername)) {
                _tmpUsername_1 = null;
              } else {
                _tmpUsername_1 = _cursor.getString(_cursorIndexOfRecipientUsername);
              }
              final String _tmpScreenName;
              if (_cursor.isNull(_cursorIndexOfRecipientScreenName)) {
                _tmpScreenName = null;
              } else {
                _tmpScreenName = _cursor.getString(_cursorIndexOfRecipientScreenName);
              }
              final String _tmpAvatarUrl;
              if (_cursor.isNull(_cursorIndexOfRecipientAvatarUrl)) {
                _tmpAvatarUrl = null;
              } else {
                _tmpAvatarUrl = _cursor.getString(_cursorIndexOfRecipientAvatarUrl);
              }
              _tmpRecipient = new LiteUser(_tmpUsername_1,_tmpScreenName,_tmpAvatarUrl);
            } else {
              _tmpRecipient = null;
            }
            _item = new LetterDraftEntity(_tmpUsername,_tmpRecipient,_tmpContent,_tmpTime,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement stays acquired for later re-runs.
          _cursor.close();
        }
      }

      // The flow re-runs the query, so the statement is only released with the callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object deleteConversation(final String threadId,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The thread id is bound before the transaction starts. A null threadId binds NULL and
        // deletes nothing.
        final SupportSQLiteStatement _stmt = deleteReplyByThreadIdStatement.acquire();
        int _argIndex = 1;
        if (threadId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, threadId);
        }
        database.beginTransaction();
        try {
          // Deletes every letter_reply row for this thread; letter_draft rows stay.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteReplyByThreadIdStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object clearAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteAllDraftsStatement.acquire();
        database.beginTransaction();
        try {
          // Empties letter_draft only; reply rows remain until clearConversations or
          // deleteConversation removes them.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAllDraftsStatement.release(_stmt);
        }
      }
    }, $completion);
  }
}
