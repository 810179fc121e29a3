/*
 * Implements the play-position DAO over a Room database table keyed by id and type, where each
 * TypedRef's timestamp is stored in the position column. The constructor prepares insert, delete
 * and update adapters plus a delete-all statement, all bound to the same database. Every write
 * method asserts it is not inside a suspending transaction and wraps its adapter call in a
 * transaction that commits only on success. findPosition builds a pooled query, maps the first row
 * back into a new TypedRef, and frees the cursor and statement afterwards.
 */
package app.player.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import video.preview.TypedRef;

public final class VideoPlayPositionDaoImpl implements VideoPlayPositionDao {
    private final RoomDatabase __db;

    /**
     * Prepared once and reused for every insert call. The same holds for the delete and update
     * adapters below.
     */
    private final EntityInsertionAdapter<TypedRef> __insertionAdapterOfVideoPlayPosition;

    private final EntityDeletionOrUpdateAdapter<TypedRef> __deletionAdapterOfVideoPlayPosition;

    private final EntityDeletionOrUpdateAdapter<TypedRef> __updateAdapterOfVideoPlayPosition;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public VideoPlayPositionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfVideoPlayPosition = new EntityInsertionAdapter<TypedRef>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means inserting a ref whose key already exists overwrites the stored
                // position instead of failing. The three placeholders are filled in id, type,
                // position order by bind.
                return "INSERT OR REPLACE INTO `videoPlayPosition` (`id`,`type`,`position`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TypedRef value) {
                // A null id or type is bound as SQL NULL rather than passed to bindString.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getType());
                }
                stmt.bindLong(3, value.getTimestamp());
            }
        };
        this.__deletionAdapterOfVideoPlayPosition = new EntityDeletionOrUpdateAdapter<TypedRef>(__db) {
            @Override
            public String createQuery() {
                // Because SQL `= NULL` never matches, a ref with a null id or type deletes no row.
                return "DELETE FROM `videoPlayPosition` WHERE `id` = ? AND `type` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TypedRef value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getType());
                }
            }
        };
        this.__updateAdapterOfVideoPlayPosition = new EntityDeletionOrUpdateAdapter<TypedRef>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 3 set the new values and 4 and 5 repeat the key to locate the
                // row. OR ABORT makes a constraint violation roll back this statement and throw.
                return "UPDATE OR ABORT `videoPlayPosition` SET `id` = ?,`type` = ?,`position` = ? WHERE `id` = ? AND `type` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TypedRef value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getType());
                }
                stmt.bindLong(3, value.getTimestamp());
                if (value.getId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getId());
                }
                if (value.getType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getType());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from videoPlayPosition";
                return _query;
            }
        };
    }

    /**
     * No type converters are needed because every bound value is a String or a long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(TypedRef ref) {
        __db.assertNotSuspendingTransaction();
        // The try/finally makes endTransaction run even when the insert throws. setTransactionSuccessful is reached only
        // after a successful insert.
        __db.beginTransaction();
        try {
            __insertionAdapterOfVideoPlayPosition.insert(ref);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The whole list is inserted in one transaction, so if any row throws, none of the list is
     * committed.
     */
    @Override
    public void onItemsAdded(List<? extends TypedRef> refs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfVideoPlayPosition.insert(refs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void onItemRemoved(TypedRef ref) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfVideoPlayPosition.handle(ref);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * handleMultiple runs the delete once per ref inside the single surrounding transaction.
     */
    @Override
    public void onItemsRemoved(List<? extends TypedRef> refs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfVideoPlayPosition.handleMultiple(refs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * If no row has the ref's id and type, the update changes nothing and does not throw.
     */
    @Override
    public void onItemUpdated(TypedRef ref) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfVideoPlayPosition.handle(ref);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public TypedRef findPosition(String type, String id) {
        // The method takes type before id, but the query binds id at index 1 and type at index 2.
        final String _sql = "select * from videoPlayPosition where id = ? and type = ?";
        // The statement comes from Room's pool sized for two arguments and must be released, which
        // the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        _argIndex = 2;
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each lookup throws if the column is missing from the result, rather than returning
            // -1.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final TypedRef _result;
            // Only the first row is read. When no row matches, the method returns null instead of
            // an empty TypedRef.
            if (_cursor.moveToFirst()) {
                _result = new TypedRef();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _result.setId(_tmpId);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _result.setType(_tmpType);
                _result.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool, and both happen
            // even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
