package region;

import androidx.room.RoomDatabase;

import app.data.entity.TitledEntity;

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
    return RegionRows.query(database, TitledEntity::new, sql, args);
  }
}
