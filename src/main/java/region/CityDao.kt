/*
 * Query contract for cities, keyed by province code and city code.
 */
package region

import app.data.entity.TitledEntity

interface CityDao {
    fun listByProvince(provinceCode: String): List<TitledEntity>

    fun findByCodes(provinceCode: String, cityCode: String): TitledEntity
}
