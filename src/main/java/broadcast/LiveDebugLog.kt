package broadcast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The broadcaster's debug log: its lines so far, one a step. */
class LiveDebugLog {
    private val lines = MutableLiveData("")

    val messages: LiveData<String>
        get() = lines

    fun log(line: () -> String) {
        lines.value = lines.value + line() + "\n"
    }
}
