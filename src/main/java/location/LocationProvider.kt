/*
 * Gets one device location as an RxJava Observable of GeoCoord and reports its outcomes to
 * LocationTracer. getLocation first checks permission, location services and the LocationManager.
 * It then returns a recent cached fix if one exists, and otherwise races the network and gps
 * providers for a single current fix within 10 seconds. Each fix is converted through
 * CoordTransform and tagged "gcj02" before it is emitted. Failures surface as LocationException
 * carrying one of the REASON_ strings, and the logged cost is the time elapsed since the
 * getLocation call.
 */
package location

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.os.CancellationSignal
import app.logging.debug
import app.util.AppContext
import feed.CoordTransform
import feed.GeoCoord
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

object LocationProvider {

    private const val ProviderNetwork = "network"
    private const val ProviderGps = "gps"
    private const val ProviderLastKnown = "passive"

    private const val RequestTimeoutSeconds = 10L

    /**
     * Cached fixes that are 120000 ms old or older are ignored.
     */
    private val MaxLocationAge = TimeUnit.MINUTES.toMillis(2)

    /**
     * Runs location callbacks on whichever thread delivers them, with no thread switch.
     */
    private val directExecutor = Executor { it.run() }

    class LocationException(val reason: String) : RuntimeException("Location unavailable: $reason")

    private fun hasPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(AppContext.app, permission) == PackageManager.PERMISSION_GRANTED

    fun hasFinePermission(): Boolean = hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Only fine location permission counts; coarse permission alone returns false.
     */
    fun canAccessLocation(): Boolean {
        return hasFinePermission()
    }

    /**
     * A missing manager and an exception from the check both give false.
     */
    fun isLocationServiceEnabled(): Boolean {
        val manager = getLocationManager() ?: return false
        return runCatching {
            LocationManagerCompat.isLocationEnabled(manager)
        }.getOrElse {
            false
        }
    }

    fun openLocationSettings(context: Context) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        // The new-task flag lets a non-activity context start the screen; a failure to start it is
        // swallowed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching {
            context.startActivity(intent)
        }
    }

    fun getLocation(): Observable<GeoCoord> {
        debug(TAG) { "getLocation()" }
        LocationTracer.logRequest()
        val startTime = System.currentTimeMillis()
        // These checks run when getLocation is called, but doOnError logs the failure only when
        // the returned Observable is subscribed.
        if (!canAccessLocation()) {
            return Observable.error<GeoCoord>(LocationException(REASON_NO_PERMISSION))
                .doOnError { onNoPermission(startTime, it) }
        }
        if (!isLocationServiceEnabled()) {
            return Observable.error<GeoCoord>(LocationException(REASON_SERVICE_DISABLED))
                .doOnError { onServiceDisabled(startTime, it) }
        }
        val manager = getLocationManager()
            ?: return Observable.error<GeoCoord>(LocationException(REASON_SYSTEM_ERROR))
                .doOnError { onSystemError(startTime, it) }

        // A cache hit is logged and returned at call time, with no live request made.
        findLastKnownLocation(manager)?.let {
            debug(TAG) { "hit lastKnownLocation" }
            val coord = toCoordinate(it)
            LocationTracer.logSuccess(
                source = "cache",
                costMs = System.currentTimeMillis() - startTime,
                longitude = coord.longitude,
                latitude = coord.latitude
            )
            return Observable.just(coord)
        }

        // take the first fix from either provider, giving up after 10 seconds
        return Observable.merge(
            createProviderStream(manager, ProviderNetwork).onErrorResumeNext { _: Throwable -> Observable.empty<GeoCoord>() },
            createProviderStream(manager, ProviderGps).onErrorResumeNext { _: Throwable -> Observable.empty<GeoCoord>() }
        )
            .take(1)
            .timeout(RequestTimeoutSeconds, TimeUnit.SECONDS)
            .switchIfEmpty(Observable.error(LocationException(REASON_NO_PROVIDER)))
            .doOnNext { logRealtimeSuccess(startTime, it) }
            .onErrorResumeNext { e: Throwable -> onLocationError(startTime, e) }
    }

    private fun getLocationManager(): LocationManager? {
        return runCatching {
            AppContext.app.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        }.getOrNull()
    }

    private fun createProviderStream(manager: LocationManager, provider: String): Observable<GeoCoord> {
        // Each subscription starts its own request. Disposing it, as take(1) does to the slower
        // provider, cancels that request through the signal.
        return Observable.create { emitter ->
            emitLocation(manager, provider, emitter)
        }
    }

    private fun emitLocation(
        manager: LocationManager,
        provider: String,
        emitter: ObservableEmitter<GeoCoord>
    ) {
        // A provider this device lacks fails only this stream. In getLocation that error becomes
        // an empty stream, so the other provider can still answer.
        if (!manager.allProviders.contains(provider)) {
            emitter.onError(LocationException(REASON_NO_PROVIDER))
            return
        }

        val signal = CancellationSignal()
        emitter.setCancellable {
            signal.cancel()
        }

        // A SecurityException or IllegalArgumentException from the request becomes system_error,
        // unless the subscriber is already gone.
        try {
            LocationManagerCompat.getCurrentLocation(manager, provider, signal, directExecutor) { location ->
                emitLocationResult(emitter, location)
            }
        } catch (_: SecurityException) {
            if (!emitter.isDisposed) {
                emitter.onError(LocationException(REASON_SYSTEM_ERROR))
            }
        } catch (_: IllegalArgumentException) {
            if (!emitter.isDisposed) {
                emitter.onError(LocationException(REASON_SYSTEM_ERROR))
            }
        }
    }

    private fun emitLocationResult(emitter: ObservableEmitter<GeoCoord>, location: Location?) {
        // The callback can arrive after timeout or take(1) has disposed the stream, so the result
        // is dropped in that case.
        if (emitter.isDisposed) {
            return
        }
        if (location == null) {
            // A null fix fails only this provider's stream; in getLocation it is swallowed like
            // the other per-provider errors.
            emitter.onError(LocationException(REASON_PROVIDER_RETURNED_NULL))
            return
        }
        emitter.onNext(toCoordinate(location))
        emitter.onComplete()
    }

    private fun toCoordinate(location: Location): GeoCoord {
        val gcj02Coord = CoordTransform.transform(location.longitude, location.latitude)
        return GeoCoord(gcj02Coord[0], gcj02Coord[1], "gcj02")
    }

    private fun logRealtimeSuccess(startMs: Long, coord: GeoCoord) {
        LocationTracer.logSuccess(
            source = "realtime",
            costMs = System.currentTimeMillis() - startMs,
            longitude = coord.longitude,
            latitude = coord.latitude
        )
    }

    /**
     * Each provider's errors become empty streams, so only a few failures reach here. If neither
     * provider gives a fix, the merge completes empty and switchIfEmpty yields no_provider. No fix
     * within 10 seconds gives a TimeoutException, mapped to timeout. Any other
     * non-LocationException becomes system_error. The failure is logged and rethrown as a new
     * LocationException with the same reason.
     */
    private fun onLocationError(startMs: Long, e: Throwable): ObservableSource<GeoCoord> {
        val reason = when (e) {
            is LocationException -> e.reason
            is TimeoutException -> REASON_TIMEOUT
            else -> REASON_SYSTEM_ERROR
        }
        debug(TAG) { "getLocation failed: $reason" }
        LocationTracer.logFailure(
            reason = reason,
            costMs = System.currentTimeMillis() - startMs
        )
        return Observable.error(LocationException(reason))
    }

    /**
     * The Throwable is not read; the logged reason is fixed by which check failed.
     */
    private fun onNoPermission(startMs: Long, e: Throwable) {
        LocationTracer.logFailure(
            reason = REASON_NO_PERMISSION,
            costMs = System.currentTimeMillis() - startMs
        )
    }

    private fun onServiceDisabled(startMs: Long, e: Throwable) {
        LocationTracer.logFailure(
            reason = REASON_SERVICE_DISABLED,
            costMs = System.currentTimeMillis() - startMs
        )
    }

    private fun onSystemError(startMs: Long, e: Throwable) {
        LocationTracer.logFailure(
            reason = REASON_SYSTEM_ERROR,
            costMs = System.currentTimeMillis() - startMs
        )
    }

    /**
     * Providers the device lacks, and ones that throw or return null, are skipped, and no recent
     * fix gives null. Example: a gps fix 30 s old and a network fix 90 s old both pass the
     * 2-minute filter, and the gps fix wins as the newer one; a 3-minute-old passive fix is
     * dropped.
     */
    private fun findLastKnownLocation(manager: LocationManager): Location? {
        val candidate = mutableListOf<Location>()
        val now = System.currentTimeMillis()
        listOf(ProviderGps, ProviderNetwork, ProviderLastKnown)
            .filter { manager.allProviders.contains(it) }
            .mapNotNull { runCatching { manager.getLastKnownLocation(it) }.getOrNull() }
            .filter { now - it.time < MaxLocationAge }
            .forEach { candidate.add(it) }
        return candidate.maxByOrNull { it.time }
    }

    /**
     * These strings are the reason carried by LocationException and the reason field logged by
     * LocationTracer.
     */
    private const val REASON_NO_PERMISSION = "no_permission"
    private const val REASON_SERVICE_DISABLED = "service_disabled"
    private const val REASON_NO_PROVIDER = "no_provider"
    private const val REASON_TIMEOUT = "timeout"
    private const val REASON_SYSTEM_ERROR = "system_error"
    private const val REASON_PROVIDER_RETURNED_NULL = "provider_returned_null"

    private const val TAG = "LocationProvider"
}
