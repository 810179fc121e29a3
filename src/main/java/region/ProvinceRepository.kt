/*
 * Wraps ProvinceDao lookups in Observables that wait for the DAO stream. Each getter flatMaps
 * every emitted DAO into one query run through RxUtils.createAsync. The result reaches the
 * subscriber as that query's emission.
 */
package region

import app.data.entity.TaggedEntity
import app.util.RxUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource

class ProvinceRepository(private val provinceDaoObs: Observable<ProvinceDao>) {

    fun getProvincesByCountry(countryCode: String): Observable<List<TaggedEntity>> {
        // A DAO source that emits several times starts one query each time.
        return provinceDaoObs.flatMap { queryProvincesByCountry(countryCode, it) }
    }

    private fun queryProvincesByCountry(countryCode: String, it: ProvinceDao): ObservableSource<List<TaggedEntity>> {
        return RxUtils.createAsync { it.listByCountry(countryCode) }
    }

    fun getProvince(countryCode: String, provinceCode: String): Observable<TaggedEntity> {
        // Both the country code and the province code are needed for a single province.
        return provinceDaoObs.flatMap { queryProvinceByCodes(countryCode, provinceCode, it) }
    }

    private fun queryProvinceByCodes(countryCode: String, provinceCode: String, it: ProvinceDao): ObservableSource<TaggedEntity> {
        return RxUtils.createAsync { it.findByCountryAndCode(countryCode, provinceCode) }
    }
}
