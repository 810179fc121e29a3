package launchinit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Where the app's start stands. core.AppInit runs the essential part in Application.onCreate and
 * the rest right after it on the main thread; the splash reads this to know whether that rest is
 * still running and waits for [servicesLoaded].
 */
class AppInitState private constructor() {

    private val loaded = MutableLiveData<Boolean>()

    /** Gets true once, when the whole start has run. */
    val servicesLoaded: LiveData<Boolean>
        get() = loaded

    /** True while part of the start is still to run. */
    fun needsInit(): Boolean = loaded.value != true

    /** Main thread only. */
    fun markLoaded() {
        loaded.value = true
    }

    companion object {
        @JvmStatic
        val instance = AppInitState()
    }
}
