/*
 * Wraps CountryDao lookups in Observables that start once a DAO is emitted. Each public getter
 * flatMaps the DAO stream into one query per DAO, run through RxUtils.createAsync. Its result is
 * emitted as that query's value.
 */
package region

import app.data.entity.BasicEntity
import app.util.RxUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource

class CountryRepository(private val countryDaoObs: Observable<CountryDao>) {

    fun getCountries(): Observable<List<BasicEntity>> {
        return countryDaoObs.flatMap { queryAllCountries(it) }
    }

    private fun queryAllCountries(it: CountryDao): ObservableSource<List<BasicEntity>> {
        // The full list comes from selectOrderPinyin, so its order is whatever that query returns.
        return RxUtils.createAsync { it.selectOrderPinyin() }
    }

    fun getCountryByCode(code: String): Observable<BasicEntity> {
        // Each DAO emission triggers one selectByCode query.
        return countryDaoObs.flatMap { queryCountryByCode(code, it) }
    }

    private fun queryCountryByCode(code: String, it: CountryDao): ObservableSource<BasicEntity> {
        return RxUtils.createAsync { it.selectByCode(code) }
    }

    fun getCountryByName(name: String): Observable<BasicEntity> {
        // Name lookup goes through selectByName on each emitted DAO.
        return countryDaoObs.flatMap { queryCountryByName(name, it) }
    }

    private fun queryCountryByName(name: String, it: CountryDao): ObservableSource<BasicEntity> {
        return RxUtils.createAsync { it.selectByName(name) }
    }
}
