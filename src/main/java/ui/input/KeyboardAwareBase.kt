/*
 * Tracks the soft keyboard for an InputLayout. The layout is padded by IME and navigation-bar
 * insets, and an insets listener on its first child reports keyboard visibility and the bottom
 * inset to every registered listener. When hideOnKeyboardHidden is true, the layout is made
 * invisible whenever the keyboard is hidden.
 */
package ui.input

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.get
import dev.chrisbanes.insetter.applyInsetter
import com.weltatix.jike.component.input.InputLayout

open class KeyboardAwareBase(host: Activity, inputLayout: InputLayout, hideOnKeyboardHidden: Boolean) {
    protected val inputLayout = inputLayout
    private var hideOnKeyboardHidden = hideOnKeyboardHidden

    private val keyboardToggleListeners = mutableSetOf<(Boolean, Int) -> Unit>()

    init {
        // Inset padding is animated only on API 30 (R) and later.
        val animated = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        inputLayout.applyInsetter {
            type(ime = true, navigationBars = true) {
                padding(animated = animated)
            }
        }
        // The reported bottom covers the IME and navigation-bar insets together, so it can be
        // nonzero with the keyboard closed if a bottom navigation bar exists. The insets are
        // returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(inputLayout[0]) { _, windowInsets ->
            val keyboardBottom = windowInsets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.navigationBars()).bottom
            val keyboardVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
            if (this@KeyboardAwareBase.hideOnKeyboardHidden) {
                inputLayout.visibility = if (keyboardVisible) View.VISIBLE else View.INVISIBLE
            }
            this@KeyboardAwareBase.keyboardToggleListeners.forEach {
                it.invoke(keyboardVisible, keyboardBottom)
            }
            return@setOnApplyWindowInsetsListener windowInsets
        }
    }

    fun addKeyboardToggleListener(keyboardToggleListener: (Boolean, Int) -> Unit) {
        keyboardToggleListeners.add(keyboardToggleListener)
    }

    /**
     * Returns false when the view has no root insets, for example before it is attached.
     */
    fun isKeyboardVisible(): Boolean {
        ViewCompat.getRootWindowInsets(this.inputLayout)?.run {
            return isVisible(WindowInsetsCompat.Type.ime())
        }
        return false
    }
}
