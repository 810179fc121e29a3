/*
 * Stores and reads MeEntry rows through Room's prepared-statement adapters. Three adapters built
 * once in the constructor hold the insert, delete and update SQL, and each write method wraps one
 * adapter call in begin, mark-successful and end. The insert and update statements share
 * bindEntry, so their column lists must keep its index order. getEntries reads the whole table
 * into new MeEntry objects.
 */
package com.weltatix.jike.bu.dynamicentries.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.weltatix.jike.library.data.server.meta.configs.MeEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import entries.MeEntryListProvider;

/**
 * Data access for the `entry` table of DynamicEntryDatabase; rows are keyed by the entry id and
 * each write runs in its own transaction.
 */
public final class EntryDaoImpl implements MeEntryListProvider {
  private final RoomDatabase database;

  /**
   * Used by insert and onItemsAdded; for a list, the same compiled statement is bound and run once
   * per entry.
   */
  private final EntityInsertionAdapter<MeEntry> insertAdapter;

  /**
   * Binds only the id, so a row is deleted by key whatever the entity's other fields hold.
   */
  private final EntityDeletionOrUpdateAdapter<MeEntry> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<MeEntry> updateAdapter;

  public EntryDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<MeEntry>(database) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final MeEntry entity) {
        bindEntry(statement, entity);
      }

      @Override
      public String createQuery() {
        // An entry with an id already stored replaces the old row.
        return "INSERT OR REPLACE INTO `entry` (`id`,`text`,`url`,`icon`,`markUpdatedAt`,`markForFirstInstall`,`clickedUpdateAt`,`isFirstInstall`) VALUES (?,?,?,?,?,?,?,?)";
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<MeEntry>(database) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final MeEntry entity) {
        statement.bindString(1, entity.id);
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `entry` WHERE `id` = ?";
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<MeEntry>(database) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final MeEntry entity) {
        bindEntry(statement, entity);
        // Index 9 fills the WHERE clause with the same id bound at index 1, so a row is matched by
        // its id. An entry whose id is not stored changes no row.
        statement.bindString(9, entity.id);
      }

      @Override
      public String createQuery() {
        // With OR ABORT, a constraint failure makes the statement throw, so
        // setTransactionSuccessful is skipped and the transaction rolls back.
        return "UPDATE OR ABORT `entry` SET `id` = ?,`text` = ?,`url` = ?,`icon` = ?,`markUpdatedAt` = ?,`markForFirstInstall` = ?,`clickedUpdateAt` = ?,`isFirstInstall` = ? WHERE `id` = ?";
      }
    };
  }

  /**
   * Binds indexes 1 to 8 in the column order of the insert and update statements; booleans are
   * stored as 1 or 0.
   */
  private static void bindEntry(final SupportSQLiteStatement statement, final MeEntry entity) {
    statement.bindString(1, entity.id);
    statement.bindString(2, entity.getText());
    statement.bindString(3, entity.getUrl());
    statement.bindString(4, entity.getIcon());
    statement.bindLong(5, entity.getMarkUpdatedAt());
    statement.bindLong(6, entity.getMarkForFirstInstall() ? 1 : 0);
    statement.bindLong(7, entity.getClickedUpdateAt());
    statement.bindLong(8, entity.isFirstInstall() ? 1 : 0);
  }

  /**
   * No type converters are used; every column maps to a string, boolean or long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final MeEntry entry) {
    // Throws before any work if a suspending Room transaction is active, because this blocking
    // write must not run inside one.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(entry);
      // This is reached only when the insert did not throw. endTransaction in finally then
      // commits, and otherwise it rolls back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void onItemsAdded(final List<? extends MeEntry> entries) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list shares one transaction, so if any insert throws, none of the entries is
      // kept. An empty list commits with no row changed.
      insertAdapter.insert(entries);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void onItemRemoved(final MeEntry entry) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deleteAdapter.handle(entry);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void onItemsRemoved(final List<? extends MeEntry> entries) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All deletions share one transaction. Ids that are not stored are passed over without
      // error.
      deleteAdapter.handleMultiple(entries);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void onItemUpdated(final MeEntry entry) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The update replaces every column of the row with the same id, including the id itself with
      // the same value.
      updateAdapter.handle(entry);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<MeEntry> getEntries() {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM `entry`", 0);
    database.assertNotSuspendingTransaction();
    // No cursor copy and no cancellation signal are requested, so the query runs to completion on
    // the calling thread.
    final Cursor cursor = DBUtil.query(database, statement, false, null);
    try {
      // Column indexes are looked up by name once, so the loop does not depend on the column order
      // of SELECT *. A missing column throws here, before any row is read.
      final int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int indexOfText = CursorUtil.getColumnIndexOrThrow(cursor, "text");
      final int indexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
      final int indexOfIcon = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
      final int indexOfMarkUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "markUpdatedAt");
      final int indexOfMarkForFirstInstall = CursorUtil.getColumnIndexOrThrow(cursor, "markForFirstInstall");
      final int indexOfClickedUpdateAt = CursorUtil.getColumnIndexOrThrow(cursor, "clickedUpdateAt");
      final int indexOfIsFirstInstall = CursorUtil.getColumnIndexOrThrow(cursor, "isFirstInstall");
      // The list is sized from the row count. An empty table yields an empty list, not null.
      final List<MeEntry> result = new ArrayList<MeEntry>(cursor.getCount());
      while (cursor.moveToNext()) {
        final MeEntry item = new MeEntry();
        item.id = cursor.getString(indexOfId);
        item.setText(cursor.getString(indexOfText));
        item.setUrl(cursor.getString(indexOfUrl));
        item.setIcon(cursor.getString(indexOfIcon));
        item.setMarkUpdatedAt(cursor.getLong(indexOfMarkUpdatedAt));
        // Booleans stored as 1 or 0 by bindEntry are read back as true for any non-zero value.
        item.setMarkForFirstInstall(cursor.getInt(indexOfMarkForFirstInstall) != 0);
        item.setClickedUpdateAt(cursor.getLong(indexOfClickedUpdateAt));
        item.setFirstInstall(cursor.getInt(indexOfIsFirstInstall) != 0);
        result.add(item);
      }
      return result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so both are returned even
      // when reading a row throws.
      cursor.close();
      statement.release();
    }
  }
}
