/*
 * Room database implementation for the message_record, letter_draft and letter_reply tables. The
 * open helper's delegate creates the tables, checks their columns against the expected layout and
 * runs the registered callbacks on open. The invalidation tracker watches the same three tables,
 * and clearAllTables empties them and compacts the file. The two DAO fields are shared state, each
 * built on first use under this object's lock.
 */
package com.weltatix.jike.library.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.message.local.ConversationDataSource;
import app.message.local.LetterDaoImpl;
import app.message.local.MessageRecordDao;
import app.message.local.MessageRecordDaoImpl;

/**
 * Room implementation of DB: the message_record, letter_draft and letter_reply tables its DAOs
 * read and write, and the DAOs, each created on first use.
 */
public final class DB_Impl extends DB {
    /**
     * Built on the first getStore call; volatile, so a thread that reads it without the lock sees
     * a fully built object.
     */
    private volatile MessageRecordDao messageRecordDao;

    /**
     * Holds a LetterDaoImpl once getLock has run, built the same lazy way as messageRecordDao.
     */
    private volatile ConversationDataSource conversationDataSource;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate carries schema version 1. Room calls createAllTables for a new file,
        // dropAllTables when it rebuilds from scratch, and onValidateSchema to check the tables it
        // finds.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // One row per record id; all three columns are NOT NULL, as the checks in
                // onValidateSchema expect.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `message_record` (`id` TEXT NOT NULL, `ts` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Keyed by username, so each username has at most one row, and a second insert for
                // the same username conflicts with the first.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `letter_draft` (`username` TEXT NOT NULL, `content` TEXT NOT NULL, `time` INTEGER NOT NULL, `status` TEXT NOT NULL, `recipient_username` TEXT NOT NULL, `recipient_screenName` TEXT NOT NULL, `recipient_avatarUrl` TEXT NOT NULL, PRIMARY KEY(`username`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `letter_reply` (`threadId` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`threadId`))");
                // room_master_table keeps the schema identity string in one row. Room compares it
                // with the string passed to the helper below, so the two must change together
                // whenever a table changes.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5b0c1d7e2f6a4c3b9e8d7a6f5c4b3a29\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the three entity tables are dropped; INSERT OR REPLACE lets createAllTables
                // rewrite the master row over an old one.
                _db.execSQL("DROP TABLE IF EXISTS `message_record`");
                _db.execSQL("DROP TABLE IF EXISTS `letter_draft`");
                _db.execSQL("DROP TABLE IF EXISTS `letter_reply`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Hands the newly created database to each callback registered with the database,
                // in order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker starts and before the callbacks
                // run, so anything they start finds the open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each table is described as Room expects it and compared with what TableInfo.read
                // finds in the file. A column's fourth argument is its place in the primary key: 1
                // for id, 0 for ts and userId. The first mismatch returns at once, with the
                // expected and found layouts for Room's error.
                final HashMap<String, TableInfo.Column> _columnsMessageRecord = new HashMap<String, TableInfo.Column>(3);
                _columnsMessageRecord.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageRecord.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageRecord.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoMessageRecord = new TableInfo("message_record", _columnsMessageRecord, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingMessageRecord = TableInfo.read(_db, "message_record");
                if (!_infoMessageRecord.equals(_existingMessageRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "message_record(com.weltatix.jike.library.database.model.MessageRecordEntity).\n"
                            + " Expected:\n" + _infoMessageRecord + "\n"
                            + " Found:\n" + _existingMessageRecord);
                }
                final HashMap<String, TableInfo.Column> _columnsLetterDraft = new HashMap<String, TableInfo.Column>(7);
                _columnsLetterDraft.put("username", new TableInfo.Column("username", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLetterDraft.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLetterDraft.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLetterDraft.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLetterDraft.put("recipient_username", new TableInfo.Column("recipient_username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLetterDraft.put("recipient_screenName", new TableInfo.Column("recipient_screenName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLetterDraft.put("recipient_avatarUrl", new TableInfo.Column("recipient_avatarUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoLetterDraft = new TableInfo("letter_draft", _columnsLetterDraft, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingLetterDraft = TableInfo.read(_db, "letter_draft");
                if (!_infoLetterDraft.equals(_existingLetterDraft)) {
                    return new RoomOpenHelper.ValidationResult(false, "letter_draft(app.letter.model.LetterDraftEntity).\n"
                            + " Expected:\n" + _infoLetterDraft + "\n"
                            + " Found:\n" + _existingLetterDraft);
                }
                final HashMap<String, TableInfo.Column> _columnsLetterReply = new HashMap<String, TableInfo.Column>(2);
                _columnsLetterReply.put("threadId", new TableInfo.Column("threadId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLetterReply.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoLetterReply = new TableInfo("letter_reply", _columnsLetterReply, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingLetterReply = TableInfo.read(_db, "letter_reply");
                if (!_infoLetterReply.equals(_existingLetterReply)) {
                    return new RoomOpenHelper.ValidationResult(false, "letter_reply(app.letter.model.LetterReplyEntity).\n"
                            + " Expected:\n" + _infoLetterReply + "\n"
                            + " Found:\n" + _existingLetterReply);
                }
                // Reached only when all three tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5b0c1d7e2f6a4c3b9e8d7a6f5c4b3a29", "5b0c1d7e2f6a4c3b9e8d7a6f5c4b3a29");
        // The SQLite open helper comes from the configuration's own factory and name, with
        // RoomOpenHelper as its callback, so creation and opening reach the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow or view tables; observers hear of writes to any of the three tables
        // named here.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0),
                "message_record", "letter_draft", "letter_reply");
    }

    @Override
    public void clearAllTables() {
        // The deletes and VACUUM block, so a call made on the main thread fails here.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `message_record`");
            _db.execSQL("DELETE FROM `letter_draft`");
            _db.execSQL("DELETE FROM `letter_reply`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached, so if one
            // DELETE throws, all three tables roll back together. The checkpoint then folds the
            // write-ahead log into the main file. VACUUM, which SQLite refuses inside a
            // transaction, runs only when no outer transaction is open.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each DAO interface maps to the converters its implementation needs.
        // ConversationDataSource is paired with the list from LetterDaoImpl, the class getLock
        // builds.
        _typeConvertersMap.put(MessageRecordDao.class, MessageRecordDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ConversationDataSource.class, LetterDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public MessageRecordDao getStore() {
        // After the first build, the unlocked read is the fast path. Inside the lock the field is
        // checked again, so two racing callers end up with the same MessageRecordDaoImpl.
        if (messageRecordDao != null) {
            return messageRecordDao;
        }
        synchronized (this) {
            if (messageRecordDao == null) {
                messageRecordDao = new MessageRecordDaoImpl(this);
            }
            return messageRecordDao;
        }
    }

    @Override
    public ConversationDataSource getLock() {
        // Same double-checked pattern as getStore, on the same lock, so only one LetterDaoImpl is
        // ever built.
        if (conversationDataSource != null) {
            return conversationDataSource;
        }
        synchronized (this) {
            if (conversationDataSource == null) {
                conversationDataSource = new LetterDaoImpl(this);
            }
            return conversationDataSource;
        }
    }
}
