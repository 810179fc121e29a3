/*
 * Wraps CityDao lookups in Observables. Each lookup waits for the DAO observable. For every DAO it
 * emits, one query runs through RxUtils.createAsync. Callers therefore get results only after a
 * DAO is available.
 */
package region

import app.data.entity.TitledEntity
import app.util.RxUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource

class CityRepository(private val cityDaoObs: Observable<CityDao>) {

    fun getCitiesByProvince(provinceCode: String): Observable<List<TitledEntity>> {
        // flatMap runs one query per emitted DAO, so a DAO source that emits twice yields two
        // results.
        return cityDaoObs.flatMap { queryCitiesByProvince(provinceCode, it) }
    }

    private fun queryCitiesByProvince(provinceCode: String, it: CityDao): ObservableSource<List<TitledEntity>> {
        return RxUtils.createAsync { it.listByProvince(provinceCode) }
    }

    fun getCity(provinceCode: String,
                cityCode: String): Observable<TitledEntity> {
        // Looks a city up by both codes, so callers need the province code as well as the city
        // code.
        return cityDaoObs.flatMap { queryCityByCodes(provinceCode, cityCode, it) }
    }

    private fun queryCityByCodes(provinceCode: String, cityCode: String, it: CityDao): ObservableSource<TitledEntity> {
        return RxUtils.createAsync { it.findByCodes(provinceCode, cityCode) }
    }
}
