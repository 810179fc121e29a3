package region;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.data.entity.BasicEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the `country` table of RgLocationDatabase (code, name, pinyin): each row is a BasicEntity whose id is its code.
 */
public final class CountryDaoImpl implements CountryDao {
  private final RoomDatabase database;

  public CountryDaoImpl(final RoomDatabase database) {
    this.database = database;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public BasicEntity selectByName(final String name) {
    final List<BasicEntity> rows = query("SELECT * FROM `country` WHERE `name` = ? LIMIT 1", name);
    return rows.isEmpty() ? null : rows.get(0);
  }

  @Override
  public BasicEntity selectByCode(final String code) {
    final List<BasicEntity> rows = query("SELECT * FROM `country` WHERE `code` = ? LIMIT 1", code);
    return rows.isEmpty() ? null : rows.get(0);
  }

  @Override
  public List<BasicEntity> selectOrderPinyin() {
    return query("SELECT * FROM `country` ORDER BY `pinyin`");
  }

  private List<BasicEntity> query(final String sql, final String... args) {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      statement.bindString(i + 1, args[i]);
    }
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, statement, false, null);
    try {
      final List<BasicEntity> rows = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final BasicEntity row = new BasicEntity();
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
