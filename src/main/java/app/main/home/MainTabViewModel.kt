/*
 * Keeps the main-tab indices and night-mode flag and turns them into SystemBarColors published
 * through LiveData. Every write to any of the four properties recomputes and republishes the
 * state. No value is published until one of them is first set.
 */
package app.main.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.logging.LogForest
import kotlin.properties.Delegates

class MainTabViewModel : ViewModel() {
    var mainIndex: Int by Delegates.observable(1) { _, _, _ -> updateNavState() }
    var homeIndex: Int by Delegates.observable(0) { _, _, _ -> updateNavState() }
    var discoverIndex: Int by Delegates.observable(0) { _, _, _ -> updateNavState() }
    var isCurrentNightMode: Boolean by Delegates.observable(false) { _, _, _ -> updateNavState() }
    private val navState = MutableLiveData<SystemBarColors>()

    fun getNavigationState(): LiveData<SystemBarColors> = navState

    /**
     * Example: with mainIndex 1, homeIndex 4 and night mode off, the state is
     * SystemBarColors(false, true). mainIndex 0 or 2 always gives (false, false), and any other
     * mainIndex throws on the next property write.
     */
    private fun updateNavState() {
        val lightMode = !isCurrentNightMode
        val state = when (mainIndex) {
            0 -> SystemBarColors(false, false)

            1 -> when (homeIndex) {
                2 -> SystemBarColors(lightMode, false)
                4 -> SystemBarColors(false, lightMode)
                else -> SystemBarColors(lightMode, lightMode)
            }

            2 -> SystemBarColors(false, false)
            else -> throw IllegalArgumentException("invalid main position index")
        }
        LogForest.debug { "main system colors: $state" }
        // Setting value must happen on the main thread, so the observed properties must be written
        // there.
        navState.value = state
    }

}
