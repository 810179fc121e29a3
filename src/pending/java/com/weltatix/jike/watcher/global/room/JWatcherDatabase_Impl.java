/*
 * Implements the Room database for four tables: event, http_capture, http_status and block.
 * createOpenHelper gives the platform helper a RoomOpenHelper whose delegate creates or drops
 * those tables and checks, after a migration, that each table matches its expected columns. On
 * open it records the database and starts invalidation tracking before notifying registered
 * callbacks. The three DAO getters build their implementations lazily, once per database instance,
 * each handed this object as its database.
 */
package com.weltatix.jike.watcher.global.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.weltatix.jike.watcher.global.room.dao.CaptureDao;
import com.weltatix.jike.watcher.global.room.dao.CaptureDao_Impl;
import com.weltatix.jike.watcher.global.room.dao.EventDao;
import com.weltatix.jike.watcher.global.room.dao.EventDao_Impl;
import com.weltatix.jike.watcher.global.room.dao.NetworkDao;
import com.weltatix.jike.watcher.global.room.dao.NetworkDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class JWatcherDatabase_Impl extends JWatcherDatabase {
  private volatile EventDao _eventDao;

  private volatile CaptureDao _captureDao;

  private volatile NetworkDao _networkDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(5) declares schema version 5, which RoomOpenHelper compares with an existing file's
    // version to decide whether migrations are needed.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every CREATE uses IF NOT EXISTS, so running it against a file where some tables already
        // exist does not fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT, `ts` INTEGER NOT NULL, `isReadMark` INTEGER NOT NULL)");
        // Unlike the other tables, http_capture's key is a caller-supplied TEXT id rather than an
        // AUTOINCREMENT integer, so a duplicate id meets the existing row instead of getting a new
        // one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `http_capture` (`id` TEXT NOT NULL, `requestTime` INTEGER NOT NULL, `url` TEXT, `host` TEXT, `path` TEXT, `method` TEXT, `requestHeaders` TEXT, `responseHeader` TEXT, `requestContentType` TEXT, `responseContentType` TEXT, `statusCode` INTEGER NOT NULL, `message` TEXT, `duration` INTEGER NOT NULL, `requestContentLength` INTEGER NOT NULL, `responseContentLength` INTEGER NOT NULL, `responseBody` TEXT, `requestBody` TEXT, `error` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `http_status` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `block` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `block` TEXT)");
        // room_master_table holds one row, id 42, with the schema identity hash; INSERT OR REPLACE
        // keeps it to that single row if this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4783565d656dc6c79966316933cc6780\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four data tables are dropped; room_master_table stays, and its row is replaced
        // when createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `event`");
        _db.execSQL("DROP TABLE IF EXISTS `http_capture`");
        _db.execSQL("DROP TABLE IF EXISTS `http_status`");
        _db.execSQL("DROP TABLE IF EXISTS `block`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null when none were registered; each callback sees the new database in
        // list order.
        if (JWatcherDatabase_Impl.this.mCallbacks != null) {
          int _size = JWatcherDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            JWatcherDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker set up before any callback runs, so
        // a callback that queries or observes tables finds tracking already in place.
        JWatcherDatabase_Impl.this.mDatabase = _db;
        JWatcherDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (JWatcherDatabase_Impl.this.mCallbacks != null) {
          int _size = JWatcherDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            JWatcherDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each block builds the expected TableInfo for one table, giving each column's name,
        // declared type, not-null flag and primary-key position (1 for the key, 0 otherwise), with
        // no foreign keys or indices. It then reads the real schema and throws if the two differ,
        // so a migration that leaves isReadMark nullable fails here instead of at query time.
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(4);
        _columnsEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEvent.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsEvent.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0));
        _columnsEvent.put("isReadMark", new TableInfo.Column("isReadMark", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvent = new TableInfo("event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final TableInfo _existingEvent = TableInfo.read(_db, "event");
        if (! _infoEvent.equals(_existingEvent)) {
          throw new IllegalStateException("Migration didn't properly handle event(com.weltatix.jike.watcher.global.room.domain.Event).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        // Initial capacity 18 matches the 18 columns of http_capture.
        final HashMap<String, TableInfo.Column> _columnsHttpCapture = new HashMap<String, TableInfo.Column>(18);
        _columnsHttpCapture.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsHttpCapture.put("requestTime", new TableInfo.Column("requestTime", "INTEGER", true, 0));
        _columnsHttpCapture.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsHttpCapture.put("host", new TableInfo.Column("host", "TEXT", false, 0));
        _columnsHttpCapture.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsHttpCapture.put("method", new TableInfo.Column("method", "TEXT", false, 0));
        _columnsHttpCapture.put("requestHeaders", new TableInfo.Column("requestHeaders", "TEXT", false, 0));
        _columnsHttpCapture.put("responseHeader", new TableInfo.Column("responseHeader", "TEXT", false, 0));
        _columnsHttpCapture.put("requestContentType", new TableInfo.Column("requestContentType", "TEXT", false, 0));
        _columnsHttpCapture.put("responseContentType", new TableInfo.Column("responseContentType", "TEXT", false, 0));
        _columnsHttpCapture.put("statusCode", new TableInfo.Column("statusCode", "INTEGER", true, 0));
        _columnsHttpCapture.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsHttpCapture.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsHttpCapture.put("requestContentLength", new TableInfo.Column("requestContentLength", "INTEGER", true, 0));
        _columnsHttpCapture.put("responseContentLength", new TableInfo.Column("responseContentLength", "INTEGER", true, 0));
        _columnsHttpCapture.put("responseBody", new TableInfo.Column("responseBody", "TEXT", false, 0));
        _columnsHttpCapture.put("requestBody", new TableInfo.Column("requestBody", "TEXT", false, 0));
        _columnsHttpCapture.put("error", new TableInfo.Column("error", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHttpCapture = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHttpCapture = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHttpCapture = new TableInfo("http_capture", _columnsHttpCapture, _foreignKeysHttpCapture, _indicesHttpCapture);
        final TableInfo _existingHttpCapture = TableInfo.read(_db, "http_capture");
        if (! _infoHttpCapture.equals(_existingHttpCapture)) {
          throw new IllegalStateException("Migration didn't properly handle http_capture(com.weltatix.jike.watcher.global.room.domain.httpcapture.HttpCapture).\n"
                  + " Expected:\n" + _infoHttpCapture + "\n"
                  + " Found:\n" + _existingHttpCapture);
        }
        // http_status is checked the same way with its two columns.
        final HashMap<String, TableInfo.Column> _columnsHttpStatus = new HashMap<String, TableInfo.Column>(2);
        _columnsHttpStatus.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsHttpStatus.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHttpStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHttpStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHttpStatus = new TableInfo("http_status", _columnsHttpStatus, _foreignKeysHttpStatus, _indicesHttpStatus);
        final TableInfo _existingHttpStatus = TableInfo.read(_db, "http_status");
        if (! _infoHttpStatus.equals(_existingHttpStatus)) {
          throw new IllegalStateException("Migration didn't properly handle http_status(com.weltatix.jike.watcher.global.room.domain.HttpStatus).\n"
                  + " Expected:\n" + _infoHttpStatus + "\n"
                  + " Found:\n" + _existingHttpStatus);
        }
        // block is checked the same way, with its three columns.
        final HashMap<String, TableInfo.Column> _columnsBlock = new HashMap<String, TableInfo.Column>(3);
        _columnsBlock.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBlock.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsBlock.put("block", new TableInfo.Column("block", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlock = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlock = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlock = new TableInfo("block", _columnsBlock, _foreignKeysBlock, _indicesBlock);
        final TableInfo _existingBlock = TableInfo.read(_db, "block");
        if (! _infoBlock.equals(_existingBlock)) {
          throw new IllegalStateException("Migration didn't properly handle block(com.weltatix.jike.watcher.global.room.domain.Block).\n"
                  + " Expected:\n" + _infoBlock + "\n"
                  + " Found:\n" + _existingBlock);
        }
      }
    }, "4783565d656dc6c79966316933cc6780", "b16ffec02d7c347d05ac58bd68235236");
    // The helper configuration reuses the database name from the builder and installs
    // RoomOpenHelper as its callback, so SQLite's create, upgrade and open events reach the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker watches exactly the four data tables created above.
    return new InvalidationTracker(this, "event","http_capture","http_status","block");
  }

  @Override
  public EventDao getEventDao() {
    // The fast path reads the volatile field without locking; the second null check inside
    // synchronized(this) makes sure only one EventDao_Impl is created even when threads race.
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  @Override
  public CaptureDao getCaptureDao() {
    // Same lazy, once-only construction as getEventDao, locking on this database instance.
    if (_captureDao != null) {
      return _captureDao;
    } else {
      synchronized(this) {
        if(_captureDao == null) {
          _captureDao = new CaptureDao_Impl(this);
        }
        return _captureDao;
      }
    }
  }

  @Override
  public NetworkDao getNetworkDao() {
    // Same lazy, once-only construction as getEventDao, locking on this database instance.
    if (_networkDao != null) {
      return _networkDao;
    } else {
      synchronized(this) {
        if(_networkDao == null) {
          _networkDao = new NetworkDao_Impl(this);
        }
        return _networkDao;
      }
    }
  }
}
