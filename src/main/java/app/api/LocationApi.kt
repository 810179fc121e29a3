/*
 * Builds location-based server calls on top of the device location stream. Most requests first map
 * the current coordinate into a "location"/"coordsys" parameter map through getLocationParams2,
 * then flatMap into a typed network request. No request is sent until a location is emitted, and a
 * location error ends the stream. refreshLocation throttles uploads with a timestamp kept in
 * preferences. getUserLocationName resolves region codes against a local database instead of the
 * network.
 */
package app.api

import android.text.TextUtils
import app.net.NetworkManager
import app.rxlifecycle.PreferenceProperty
import app.util.ValueUtils
import com.weltatix.jike.bu.location.room.RgLocationDatabase
import com.weltatix.jike.library.data.domain.ServerResponse
import com.weltatix.jike.library.data.server.meta.Poi
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.PoiListResponse
import com.weltatix.jike.library.data.server.response.PoiResponse
import feed.GeoCoord
import io.reactivex.Observable
import io.reactivex.ObservableSource
import location.LocationProvider
import java.util.concurrent.TimeUnit

object LocationApi {

    // When the location was last sent to the server
    private var lastUpdate: Long by PreferenceProperty<Long>("lbs_last_update_at", 0L)

    // Sends the current location at most once a day
    @JvmStatic
    fun refreshLocation() {
        // With the stored default of 0, elapsed equals the full epoch time, so a first call passes
        // the check; a send 23 hours ago gives less than 86,400,000 ms and returns early.
        val elapsed = System.currentTimeMillis() - lastUpdate
        if (elapsed < TimeUnit.DAYS.toMillis(1)) {
            return
        }
        // Without location access nothing is sent and the timestamp stays unchanged, so the next
        // call checks again.
        if (LocationProvider.canAccessLocation()) {
            getLocationParams2()
                    .flatMap<ServerResponse> {
                        // The timestamp is stored as soon as a location arrives and before the
                        // post is made, so a failed post still blocks another upload for a day.
                        lastUpdate = System.currentTimeMillis()
                        postLocation(it)
                    }
                    .subscribe({ this.onLocationPosted(it) }, { this.onLocationError(it) })
        }
    }

    private fun onLocationPosted(response: ServerResponse) {

    }

    private fun onLocationError(t: Throwable) {

    }

    private fun postLocation(locationParams: Map<String, Any>): ObservableSource<ServerResponse> {
        return NetworkManager.createTypedCall("/lbs/location", ServerResponse::class)
                .addParams(locationParams)
                .dataObs()
    }

    @JvmStatic
    fun searchPoisAround(keywords: String?, lmk: Any?): Observable<PoiListResponse> {
        // Keywords and the load-more key are sent alongside the location parameters; the key is
        // passed through ValueUtils.normalizeNumber first.
        return getLocationParams2().flatMap<PoiListResponse> { locationParams ->
            NetworkManager.createTypedRequest("/lbs/around", PoiListResponse::class)
                    .addParams(locationParams)
                    .addParam("keywords", keywords)
                    .addParam("loadMoreKey", ValueUtils.normalizeNumber(lmk))
                    .dataObs()
        }
    }

    @JvmStatic
    fun getPoi(id: String): Observable<Poi> {
        return NetworkManager.createTypedRequest("/lbs/poi", PoiResponse::class)
                .addParam("id", id)
                .dataObs()
                .map { it.data }
    }

    @JvmStatic
    val location2: Observable<GeoCoord>
        get() = LocationProvider.getLocation()

    @JvmStatic
    fun getLocationParams2(): Observable<HashMap<String, Any>> {
        // Longitude comes first in the string: longitude 116.4 and latitude 39.9 give
        // "116.4,39.9". coordsys carries the location's coordType unchanged.
        return location2.map { location ->
            hashMapOf<String, Any>(
                    "location" to "${location.longitude},${location.latitude}",
                    "coordsys" to location.coordType
            )
        }
    }

    @JvmStatic
    fun regeo(exifLoc: GeoCoord?): Observable<PoiListResponse> {
        return getLocationParams2().flatMap<PoiListResponse> { locationParams ->
            val h = NetworkManager.createTypedRequest("/lbs/regeo", PoiListResponse::class)
                    .addParams(locationParams)
            // The EXIF coordinate is optional and uses the same longitude,latitude order as the
            // device location sent with it.
            if (exifLoc != null) {
                h.addParam("exifLocation", "${exifLoc.longitude},${exifLoc.latitude}")
            }
            h.dataObs()
        }
    }

    private fun isPositiveInt(s: String?): Boolean {
        if (s == null) {
            return false
        }
        return try {
            // True only for strings that parse as an int above zero: "12" gives true, while "0",
            // "-3" and "" give false. "abc" or "99999999999" throw NumberFormatException and also
            // give false.
            s.isNotEmpty() && s.toInt() > 0
        } catch (e: NumberFormatException) {
            false
        }

    }

    // Builds "country-province-city" from the local region database; China itself is left out
    @JvmStatic
    fun getUserLocationName(user: User): Observable<String> {
        // Each lookup step appends to this list. It is created per call and captured by the chain
        // below.
        val nameList = mutableListOf<String>()
        // A null, non-numeric or non-positive country code skips the database and emits an empty
        // string.
        return if (isPositiveInt(user.country)) {
            RgLocationDatabase.rxCountryDao()
                    .getCountryByCode(user.country)
                    .flatMap { country ->
                        if ("中国" != country.name) {
                            nameList.add(country.name)
                        }
                        // Provinces are looked up within the country's id and cities within the
                        // province's id, so each step needs the previous result.
                        RgLocationDatabase.rxProvinceDao()
                                .getProvince(country.id(), user.province)
                    }
                    .flatMap { province ->
                        nameList.add(province.name)
                        RgLocationDatabase.rxCityDao()
                                .getCity(province.id(), user.city)
                    }
                    .map { city ->
                        nameList.add(city.name)
                        TextUtils.join("-", nameList)
                    }
                    .onErrorReturn { TextUtils.join("-", nameList) }
        } else {
            Observable.just("")
        }
    }
}
