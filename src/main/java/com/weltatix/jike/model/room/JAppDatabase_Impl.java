/*
 * Concrete JAppDatabase that Room instantiates. It supplies the open helper that creates, drops
 * and validates the five tables at schema version 4, along with the transactional clearAllTables,
 * the table list for the invalidation tracker, and one lazily built DAO per table. When the file
 * opens, RoomOpenHelper drives the delegate: a new file runs createAllTables and then onCreate,
 * and a version change either migrates or, under JAppDatabase's destructive fallback, drops and
 * recreates the tables. Table names and column definitions must agree across createAllTables,
 * dropAllTables, validateMigration, clearAllTables and createInvalidationTracker.
 */
package com.weltatix.jike.model.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.weltatix.jike.model.room.dao.ChatDao;
import com.weltatix.jike.model.room.dao.ChatDao_Impl;
import com.weltatix.jike.model.room.dao.PushMsgDao;
import com.weltatix.jike.model.room.dao.PushMsgDao_Impl;
import com.weltatix.jike.model.room.dao.SearchHistoryDao;
import com.weltatix.jike.model.room.dao.SearchHistoryDao_Impl;
import com.weltatix.jike.model.room.dao.SearchInteractTopicDao;
import com.weltatix.jike.model.room.dao.SearchInteractTopicDao_Impl;
import com.weltatix.jike.model.room.dao.VideoPlayPositionDao;
import com.weltatix.jike.model.room.dao.VideoPlayPositionDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class JAppDatabase_Impl extends JAppDatabase {
    /**
     * Each DAO field is created on first request and reused after that; volatile lets the unlocked
     * fast path in the getters see a fully built DAO.
     */
    private volatile SearchInteractTopicDao searchInteractTopicDao;

    private volatile SearchHistoryDao searchHistoryDao;

    private volatile VideoPlayPositionDao videoPlayPositionDao;

    private volatile PushMsgDao pushMsgDao;

    private volatile ChatDao chatDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(4) sets schema version 4; the first hash string passed below must equal the one
        // that createAllTables writes into room_master_table, which RoomOpenHelper compares when
        // the file opens.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration,
                new RoomOpenHelper.Delegate(4) {

                    @Override
                    public void createAllTables(SupportSQLiteDatabase _db) {
                        // IF NOT EXISTS leaves an existing table untouched; searchInteractTopic is
                        // keyed by id alone, and topic is the one column that may be null.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `searchInteractTopic` (`id` TEXT NOT NULL, `time` INTEGER NOT NULL, `topic` TEXT, PRIMARY KEY(`id`))");
                        // The composite key (id, type) lets one id hold a separate position per
                        // type, so ("v1", "a") and ("v1", "b") are two rows.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `videoPlayPosition` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`))");
                        // Push messages are keyed by messageObjectId; only that column and time
                        // are NOT NULL.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `messagePushMsg` (`title` TEXT, `alert` TEXT, `url` TEXT, `type` TEXT, `messageObjectId` TEXT NOT NULL, `messagePrefix` TEXT, `iconUrl` TEXT, `time` INTEGER NOT NULL, `messageType` TEXT, PRIMARY KEY(`messageObjectId`))");
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `searchHistory` (`id` TEXT NOT NULL, `text` TEXT, `type` TEXT, `isMyScene` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                        // In chat, ts is the one INTEGER column left nullable, while subType is
                        // required text.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat` (`id` TEXT NOT NULL, `type` TEXT, `subType` TEXT NOT NULL, `user` TEXT, `text` TEXT, `ts` INTEGER, `status` INTEGER NOT NULL, `picWidth` INTEGER NOT NULL, `picHeight` INTEGER NOT NULL, `format` TEXT, PRIMARY KEY(`id`))");
                        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // INSERT OR REPLACE keeps a single row under key 42 however often this
                        // runs, and that row holds the identity hash compared on each open.
                        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f1beee14c59cd846c0f37809a59a3104\")");
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase _db) {
                        // room_master_table is not dropped here, so its identity row survives and
                        // is rewritten by the INSERT OR REPLACE in createAllTables if that runs
                        // again.
                        _db.execSQL("DROP TABLE IF EXISTS `searchInteractTopic`");
                        _db.execSQL("DROP TABLE IF EXISTS `videoPlayPosition`");
                        _db.execSQL("DROP TABLE IF EXISTS `messagePushMsg`");
                        _db.execSQL("DROP TABLE IF EXISTS `searchHistory`");
                        _db.execSQL("DROP TABLE IF EXISTS `chat`");
                    }

                    @Override
                    protected void onCreate(SupportSQLiteDatabase _db) {
                        // Callbacks come from the builder's configuration;
                        // JAppDatabase.buildDatabase registers none, so this loop has nothing to
                        // call on that path.
                        if (JAppDatabase_Impl.this.mCallbacks != null) {
                            int _size = JAppDatabase_Impl.this.mCallbacks.size();

                            for (int _i = 0; _i < _size; ++_i) {
                                JAppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                            }
                        }

                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase _db) {
                        // mDatabase is set and the invalidation tracker initialized before user
                        // callbacks run, so a callback that queries or observes tables already has
                        // both in place.
                        JAppDatabase_Impl.this.mDatabase = _db;
                        JAppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                        if (JAppDatabase_Impl.this.mCallbacks != null) {
                            int _size = JAppDatabase_Impl.this.mCallbacks.size();

                            for (int _i = 0; _i < _size; ++_i) {
                                JAppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                            }
                        }

                    }

                    @Override
                    protected void validateMigration(SupportSQLiteDatabase _db) {
                        // Each Column takes a name, a type, a not-null flag and a primary key
                        // position, where 1 marks the first key column and 0 marks a column
                        // outside the key; the map is sized to the column count, which is 3 here.
                        HashMap _columnsSearchInteractTopic = new HashMap(3);
                        _columnsSearchInteractTopic.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                        _columnsSearchInteractTopic.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
                        _columnsSearchInteractTopic.put("topic", new TableInfo.Column("topic", "TEXT", false, 0));
                        // No foreign keys or indices are declared for any of the five tables, so
                        // these sets stay empty.
                        HashSet _foreignKeysSearchInteractTopic = new HashSet(0);
                        HashSet _indicesSearchInteractTopic = new HashSet(0);
                        TableInfo _infoSearchInteractTopic = new TableInfo("searchInteractTopic",
                                _columnsSearchInteractTopic, _foreignKeysSearchInteractTopic, _indicesSearchInteractTopic);
                        // TableInfo.read inspects the table as it exists on disk, and equals then
                        // compares it with the expected shape built above.
                        TableInfo _existingSearchInteractTopic = TableInfo.read(_db,
                                "searchInteractTopic");
                        // Checks run table by table in a nested chain: the first mismatch throws
                        // IllegalStateException with both shapes, and later tables are not
                        // examined.
                        if (!_infoSearchInteractTopic.equals(_existingSearchInteractTopic)) {
                            throw new IllegalStateException("Migration didn't properly handle searchInteractTopic(com.weltatix.jike.business.search.domain.SearchInteractTopicEntity).\n Expected:\n" + _infoSearchInteractTopic + "\n" + " Found:\n" + _existingSearchInteractTopic);
                        } else {
                            HashMap _columnsVideoPlayPosition = new HashMap(3);
                            _columnsVideoPlayPosition.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                            // Key position 2 puts type second in the composite key, matching
                            // PRIMARY KEY(`id`, `type`) in createAllTables, where id comes first.
                            _columnsVideoPlayPosition.put("type", new TableInfo.Column("type", "TEXT", true, 2));
                            _columnsVideoPlayPosition.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
                            HashSet _foreignKeysVideoPlayPosition = new HashSet(0);
                            HashSet _indicesVideoPlayPosition = new HashSet(0);
                            TableInfo _infoVideoPlayPosition = new TableInfo("videoPlayPosition",
                                    _columnsVideoPlayPosition, _foreignKeysVideoPlayPosition, _indicesVideoPlayPosition);
                            TableInfo _existingVideoPlayPosition = TableInfo.read(_db,
                                    "videoPlayPosition");
                            if (!_infoVideoPlayPosition.equals(_existingVideoPlayPosition)) {
                                throw new IllegalStateException("Migration didn't properly handle videoPlayPosition(com.weltatix.jike.video.domain.VideoPlayPositionEntity).\n Expected:\n" + _infoVideoPlayPosition + "\n" + " Found:\n" + _existingVideoPlayPosition);
                            } else {
                                HashMap _columnsMessagePushMsg = new HashMap(9);
                                _columnsMessagePushMsg.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                                _columnsMessagePushMsg.put("alert", new TableInfo.Column("alert", "TEXT", false, 0));
                                _columnsMessagePushMsg.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                                _columnsMessagePushMsg.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                                // Only messageObjectId and time are required here; the other seven
                                // columns accept null, mirroring the CREATE statement.
                                _columnsMessagePushMsg.put("messageObjectId", new TableInfo.Column("messageObjectId", "TEXT", true, 1));
                                _columnsMessagePushMsg.put("messagePrefix", new TableInfo.Column("messagePrefix", "TEXT", false, 0));
                                _columnsMessagePushMsg.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0));
                                _columnsMessagePushMsg.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
                                _columnsMessagePushMsg.put("messageType", new TableInfo.Column("messageType", "TEXT", false, 0));
                                HashSet _foreignKeysMessagePushMsg = new HashSet(0);
                                HashSet _indicesMessagePushMsg = new HashSet(0);
                                TableInfo _infoMessagePushMsg = new TableInfo("messagePushMsg",
                                        _columnsMessagePushMsg, _foreignKeysMessagePushMsg, _indicesMessagePushMsg);
                                TableInfo _existingMessagePushMsg = TableInfo.read(_db,
                                        "messagePushMsg");
                                if (!_infoMessagePushMsg.equals(_existingMessagePushMsg)) {
                                    throw new IllegalStateException("Migration didn't properly handle messagePushMsg(com.weltatix.jike.business.push.domain.MessagePushMsg).\n Expected:\n" + _infoMessagePushMsg + "\n" + " Found:\n" + _existingMessagePushMsg);
                                } else {
                                    HashMap _columnsSearchHistory = new HashMap(5);
                                    _columnsSearchHistory.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                                    _columnsSearchHistory.put("text", new TableInfo.Column("text", "TEXT", false, 0));
                                    _columnsSearchHistory.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                                    // isMyScene is a required INTEGER column like time, so a
                                    // nullable column of that name on disk would not match.
                                    _columnsSearchHistory.put("isMyScene", new TableInfo.Column("isMyScene", "INTEGER", true, 0));
                                    _columnsSearchHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
                                    HashSet _foreignKeysSearchHistory = new HashSet(0);
                                    HashSet _indicesSearchHistory = new HashSet(0);
                                    TableInfo _infoSearchHistory = new TableInfo("searchHistory",
                                            _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
                                    TableInfo _existingSearchHistory = TableInfo.read(_db,
                                            "searchHistory");
                                    if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                                        throw new IllegalStateException("Migration didn't properly handle searchHistory(com.weltatix.jike.business.search.domain.SearchHistory).\n Expected:\n" + _infoSearchHistory + "\n" + " Found:\n" + _existingSearchHistory);
                                    } else {
                                        // Ten columns, so the map is created with capacity 10; ts
                                        // is the only INTEGER column here whose not-null flag is
                                        // false.
                                        HashMap _columnsChat = new HashMap(10);
                                        _columnsChat.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                                        _columnsChat.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                                        _columnsChat.put("subType", new TableInfo.Column("subType", "TEXT", true, 0));
                                        _columnsChat.put("user", new TableInfo.Column("user", "TEXT", false, 0));
                                        _columnsChat.put("text", new TableInfo.Column("text", "TEXT", false, 0));
                                        _columnsChat.put("ts", new TableInfo.Column("ts", "INTEGER", false, 0));
                                        _columnsChat.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                                        _columnsChat.put("picWidth", new TableInfo.Column("picWidth", "INTEGER", true, 0));
                                        _columnsChat.put("picHeight", new TableInfo.Column("picHeight", "INTEGER", true, 0));
                                        _columnsChat.put("format", new TableInfo.Column("format", "TEXT", false, 0));
                                        HashSet _foreignKeysChat = new HashSet(0);
                                        HashSet _indicesChat = new HashSet(0);
                                        TableInfo _infoChat = new TableInfo("chat",
                                                _columnsChat, _foreignKeysChat, _indicesChat);
                                        TableInfo _existingChat = TableInfo.read(_db,
                                                "chat");
                                        // This is the last table in the chain, so reaching the end
                                        // without a throw means all five tables match.
                                        if (!_infoChat.equals(_existingChat)) {
                                            throw new IllegalStateException("Migration didn't properly handle chat(com.weltatix.jike.data.server.meta.secretary.Chat).\n Expected:\n" + _infoChat + "\n" + " Found:\n" + _existingChat);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }, "f1beee14c59cd846c0f37809a59a3104", "c0328c6b88eff34687d02d63042cbae6");
        // The file name comes from the builder's configuration, which for JAppDatabase is the
        // per-user name such as "abc_jike_room", and the callback built above handles create,
        // upgrade and open.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The helper factory is whatever the configuration carries; the file is opened when the
        // helper's database is first requested.
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, so callers must run this in the background.
        super.assertNotMainThread();
        final android.arch.persistence.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes share one transaction: if any statement throws,
            // setTransactionSuccessful is skipped and endTransaction rolls every delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `searchInteractTopic`");
            _db.execSQL("DELETE FROM `videoPlayPosition`");
            // Unlike JAppDatabase.clearCache, this also empties messagePushMsg.
            _db.execSQL("DELETE FROM `messagePushMsg`");
            _db.execSQL("DELETE FROM `searchHistory`");
            _db.execSQL("DELETE FROM `chat`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observers can watch only the tables listed here, and the names must match those created
        // in createAllTables.
        return new InvalidationTracker(this, new String[]{"searchInteractTopic", "videoPlayPosition", "messagePushMsg", "searchHistory", "chat"});
    }

    /**
     * Double-checked creation: the volatile read skips the lock once the DAO exists, and otherwise
     * the lock on this lets only one thread build the DAO even when two threads ask at once.
     */
    @Override
    SearchInteractTopicDao getSearchInteractTopicDao() {
        if (this.searchInteractTopicDao != null) {
            return this.searchInteractTopicDao;
        } else {
            // All five getters lock the same monitor, so the first-time creation of one DAO can
            // briefly wait on another's.
            synchronized (this) {
                if (this.searchInteractTopicDao == null) {
                    this.searchInteractTopicDao = new SearchInteractTopicDao_Impl(this);
                }

                return this.searchInteractTopicDao;
            }
        }
    }

    @Override
    SearchHistoryDao getSearchHistoryDao() {
        // Same double-checked lazy creation, so one SearchHistoryDao_Impl serves this database
        // instance.
        if (this.searchHistoryDao != null) {
            return this.searchHistoryDao;
        } else {
            synchronized (this) {
                if (this.searchHistoryDao == null) {
                    this.searchHistoryDao = new SearchHistoryDao_Impl(this);
                }

                return this.searchHistoryDao;
            }
        }
    }

    @Override
    VideoPlayPositionDao getVideoPlayPositionDao() {
        if (this.videoPlayPositionDao != null) {
            return this.videoPlayPositionDao;
        } else {
            synchronized (this) {
                if (this.videoPlayPositionDao == null) {
                    this.videoPlayPositionDao = new VideoPlayPositionDao_Impl(this);
                }

                return this.videoPlayPositionDao;
            }
        }
    }

    @Override
    PushMsgDao getPushMsgDao() {
        if (this.pushMsgDao != null) {
            return this.pushMsgDao;
        } else {
            synchronized (this) {
                if (this.pushMsgDao == null) {
                    // Same pattern; PushMsgDao is reached through getPushMsgRepo, and
                    // JAppDatabase.clearCache never calls deleteAll on it.
                    this.pushMsgDao = new PushMsgDao_Impl(this);
                }

                return this.pushMsgDao;
            }
        }
    }

    @Override
    ChatDao getChatDao() {
        if (this.chatDao != null) {
            return this.chatDao;
        } else {
            synchronized (this) {
                if (this.chatDao == null) {
                    // Chat DAO likewise; JAppDatabase.clearCache reaches it through this getter to
                    // delete all chat rows.
                    this.chatDao = new ChatDao_Impl(this);
                }

                return this.chatDao;
            }
        }
    }
}
