/*
 * Stores MediaContext rows in the mediaContext table through Room's statement helpers. The
 * constructor prepares one insert, one delete-by-id, one update-by-id and one delete-all statement
 * against the given database. Each write method runs its statement inside its own transaction,
 * which commits only when the statement returns without throwing. On the way in, the shared Gson
 * turns param and audio into JSON and null fields are bound as SQL NULL. getContexts reads the
 * rows back in ts order and parses those columns into objects again, keeping null as null.
 */
package media.store;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.weltatix.jike.bu.media.domain.MediaContext;
import com.weltatix.jike.bu.media.domain.MediaParam;
import com.weltatix.jike.library.data.server.meta.Audio;

import java.util.ArrayList;
import java.util.List;

import app.net.GsonConfigurerKt;

/**
 * Data access for the mediaContext table (id, ts, param, audio) of RgAppDatabase. The param and
 * audio columns hold the objects as JSON, written and read with the app's Gson.
 */
public final class MediaContextStoreImpl implements MediaContextStore {
    private final RoomDatabase __db;

    /**
     * Writes every column. With OR REPLACE, a row that breaks a uniqueness constraint is removed
     * and the new one written, instead of the insert failing.
     */
    private final EntityInsertionAdapter<MediaContext> __insertionAdapterOfMediaContext;

    /**
     * Deletes by id alone; the other fields of the passed context are not looked at.
     */
    private final EntityDeletionOrUpdateAdapter<MediaContext> __deletionAdapterOfMediaContext;

    /**
     * Binds the id twice, as the new value and as the WHERE key, so the row keeps its id. OR ABORT
     * undoes just this statement on a constraint failure and raises it.
     */
    private final EntityDeletionOrUpdateAdapter<MediaContext> __updateAdapterOfMediaContext;

    /**
     * One reusable statement; clear acquires it and releases it around each run.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public MediaContextStoreImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMediaContext = new EntityInsertionAdapter<MediaContext>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `mediaContext` (`id`,`ts`,`param`,`audio`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MediaContext value) {
                bindString(stmt, 1, value.id);
                stmt.bindLong(2, value.ts);
                bindString(stmt, 3, toJson(value.param));
                bindString(stmt, 4, toJson(value.audio));
            }
        };
        this.__deletionAdapterOfMediaContext = new EntityDeletionOrUpdateAdapter<MediaContext>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `mediaContext` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MediaContext value) {
                bindString(stmt, 1, value.id);
            }
        };
        this.__updateAdapterOfMediaContext = new EntityDeletionOrUpdateAdapter<MediaContext>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `mediaContext` SET `id` = ?,`ts` = ?,`param` = ?,`audio` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MediaContext value) {
                bindString(stmt, 1, value.id);
                stmt.bindLong(2, value.ts);
                bindString(stmt, 3, toJson(value.param));
                bindString(stmt, 4, toJson(value.audio));
                bindString(stmt, 5, value.id);
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM mediaContext";
            }
        };
    }

    /**
     * Android's bindString rejects null, so a null id or JSON string is routed to bindNull and
     * stored as SQL NULL.
     */
    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    private static Gson gson() {
        return GsonConfigurerKt.gson();
    }

    /**
     * Null stays null so the column is NULL and reads back as null; any other value becomes the
     * JSON text produced by the shared Gson.
     */
    private static String toJson(Object value) {
        return value == null ? null : gson().toJson(value);
    }

    @Override
    public void insert(MediaContext context) {
        // Fails fast if this blocking call is made from within a coroutine-based transaction; it
        // is checked before any transaction begins.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally rolls the insert back.
            __insertionAdapterOfMediaContext.insert(context);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void onItemsAdded(List<? extends MediaContext> contexts) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in one transaction, so a failure on any element also rolls back
            // the ones already written. An empty list commits nothing.
            __insertionAdapterOfMediaContext.insert(contexts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void onItemRemoved(MediaContext context) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Matches by id only; when no row has that id, nothing is deleted and no error is
            // raised.
            __deletionAdapterOfMediaContext.handle(context);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void onItemsRemoved(List<? extends MediaContext> contexts) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each element is deleted by its id in turn, all within the one transaction.
            __deletionAdapterOfMediaContext.handleMultiple(contexts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void onItemUpdated(MediaContext context) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Changes only an existing row with the same id; a context that was never inserted is
            // not added here.
            __updateAdapterOfMediaContext.handle(context);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in the finally after it ends, so the shared
        // statement is handed back even when the delete throws.
        final SupportSQLiteStatement stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(stmt);
        }
    }

    /**
     * All stored contexts, oldest first.
     */
    @Override
    public List<MediaContext> getContexts() {
        // The query has no bind arguments, hence the count of 0. Ascending ts puts the smallest
        // timestamp first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mediaContext ORDER BY ts", 0);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory; null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each of these throws if its column is missing, before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
            final int _cursorIndexOfParam = CursorUtil.getColumnIndexOrThrow(_cursor, "param");
            final int _cursorIndexOfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "audio");
            final List<MediaContext> _result = new ArrayList<MediaContext>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // A NULL column becomes null without going through Gson. Non-JSON text makes
                // fromJson throw, and the finally still closes the cursor.
                final MediaParam _param = _cursor.isNull(_cursorIndexOfParam) ? null
                        : gson().fromJson(_cursor.getString(_cursorIndexOfParam), MediaParam.class);
                final Audio _audio = _cursor.isNull(_cursorIndexOfAudio) ? null
                        : gson().fromJson(_cursor.getString(_cursorIndexOfAudio), Audio.class);
                // The constructor reads the id from param; a row keeps its own id and time.
                final MediaContext _item = new MediaContext(_audio, _param != null ? _param : new MediaParam());
                // The placeholder MediaParam only satisfies the constructor; this puts back what
                // the row holds, so a NULL param column ends up as null.
                _item.param = _param;
                // Id and ts are set from the row last, overriding whatever the constructor took
                // from param.
                _item.id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                _item.ts = _cursor.getLong(_cursorIndexOfTs);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when parsing throws.
            _cursor.close();
            _statement.release();
        }
    }
}
