/*
 * Query contract for provinces, keyed by country code and province code.
 */
package region

import app.data.entity.TaggedEntity

interface ProvinceDao {
    fun listByCountry(countryCode: String): List<TaggedEntity>

    fun findByCountryAndCode(countryCode: String, provinceCode: String): TaggedEntity
}
