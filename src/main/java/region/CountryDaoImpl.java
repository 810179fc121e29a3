/*
 * Answers country lookups with fixed SQL passed to RegionRows.query, which binds the string
 * arguments and fills one new BasicEntity per row; the single-row lookups return the first row or
 * null.
 */
package region;

import androidx.room.RoomDatabase;

import app.data.entity.BasicEntity;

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
    // A name that matches no row gives an empty list, so the result is null rather than an
    // exception.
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
    // Binds nothing, since this query has no placeholders.
    return query("SELECT * FROM `country` ORDER BY `pinyin`");
  }

  private List<BasicEntity> query(final String sql, final String... args) {
    return RegionRows.query(database, BasicEntity::new, sql, args);
  }
}
