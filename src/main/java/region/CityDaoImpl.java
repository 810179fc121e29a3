package region;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.data.entity.TitledEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the `city` table of RgLocationDatabase (code, name, pinyin, and the provinceCode of its province): each row is a TitledEntity whose id is its code.
 */
public final class CityDaoImpl implements CityDao {
  private final RoomDatabase database;

  public CityDaoImpl(final RoomDatabase database) {
    this.database = database;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<TitledEntity> listByProvince(final String provinceCode) {
    return query("SELECT * FROM `city` WHERE `provinceCode` = ? ORDER BY `pinyin`", provinceCode);
  }

  @Override
  public TitledEntity findByCodes(final String provinceCode, final String cityCode) {
    final List<TitledEntity> rows = query("SELECT * FROM `city` WHERE `provinceCode` = ? AND `code` = ? LIMIT 1", provinceCode, cityCode);
    return rows.isEmpty() ? null : rows.get(0);
  }

  private List<TitledEntity> query(final String sql, final String... args) {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      statement.bindString(i + 1, args[i]);
    }
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, statement, false, null);
    try {
      final List<TitledEntity> rows = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        final TitledEntity row = new TitledEntity();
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
