package region;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.data.entity.Entity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The one query of the region DAOs: binds the string arguments and reads each row's code, name and pinyin into the
 * entity that the DAO gives (its id is the code).
 */
final class RegionRows {
  private RegionRows() {
  }

  static <T extends Entity> List<T> query(final RoomDatabase database, final Supplier<T> entity, final String sql,
      final String... args) {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      statement.bindString(i + 1, args[i]);
    }
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, statement, false, null);
    try {
      final List<T> rows = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final T row = entity.get();
        row.entityId = cursor.getString(cursor.getColumnIndexOrThrow("code"));
        row.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        row.pinyin = cursor.getString(cursor.getColumnIndexOrThrow("pinyin"));
        rows.add(row);
      }
      return rows;
    } finally {
      cursor.close();
      statement.release();
    }
  }
}
