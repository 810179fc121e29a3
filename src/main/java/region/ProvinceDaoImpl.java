package region;

import androidx.room.RoomDatabase;

import app.data.entity.TaggedEntity;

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
    return RegionRows.query(database, TaggedEntity::new, sql, args);
  }
}
