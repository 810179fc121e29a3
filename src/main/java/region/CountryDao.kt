/*
 * Query contract for countries, looked up by name, by code, or as a full list.
 */
package region

import app.data.entity.BasicEntity

interface CountryDao {
    fun selectByName(name: String): BasicEntity

    fun selectByCode(code: String): BasicEntity

    fun selectOrderPinyin(): List<BasicEntity>
}
