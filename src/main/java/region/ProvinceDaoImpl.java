package region;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.data.entity.TaggedEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the `province` table of RgLocationDatabase (code, name, pinyin, and the countryCode of its country): each row is a TaggedEntity whose id is its code.
 */
public final class ProvinceDaoImpl implements ProvinceDao {
  private final RoomDatabase database;

  public ProvinceDaoImpl(final RoomDatabase database) {
    this.database = database;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<TaggedEntity> listByCountry(final String countryCode) {
    return query("SELECT * FROM `province` WHERE `countryCode` = ? ORDER BY `pinyin`", countryCode);
  }

  @Override
  public TaggedEntity findByCountryAndCode(final String countryCode, final String provinceCode) {
    final List<TaggedEntity> rows = query("SELECT * FROM `province` WHERE `countryCode` = ? AND `code` = ? LIMIT 1", countryCode, provinceCode);
    return rows.isEmpty() ? null : rows.get(0);
  }

  private List<TaggedEntity> query(final String sql, final String... args) {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      statement.bindString(i + 1, args[i]);
    }
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, statement, false, null);
    try {
      final List<TaggedEntity> rows = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final TaggedEntity row = new TaggedEntity();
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
