/*
 * Keeps a registry of shown dialogs per unwrapped Context, keyed by a string tag, and creates
 * AlertDialog builders themed with the library's dialog window style. showTagged registers and
 * shows a dialog, dismissing any earlier one under the same tag. dismissAll, dismissByTag and
 * dismissAndRemove take dialogs out of the registry again and swallow exceptions thrown by
 * dismiss().
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import app.logging.LogForest
import app.util.hideKeyboard
import app.util.unwrapContext
import com.weltatix.jike.library.widget.R
import java.util.HashMap
import java.util.WeakHashMap

object DialogManager {

    @JvmStatic
    fun createBuilder(context: Context, themeResId: Int = 0): AlertDialog.Builder {
        val themedContext = ContextThemeWrapper(context, R.style.JikeDialog_Window)
        return AlertDialog.Builder(themedContext, themeResId)
    }

    fun createBuilderFor(view: View): AlertDialog.Builder {
        return createBuilder(view.context)
    }

    /**
     * The weak keys let an entry vanish once its Context is garbage collected. The inner map links
     * tags to dialogs.
     */
    private val dialogsByContext: WeakHashMap<Context, MutableMap<String, Dialog>> = WeakHashMap()

    @JvmStatic
    fun dismissAndRemove(dialog: Dialog) = dialog.apply {
        // This removes the entry only under the dialog's hashCode string, which matches only
        // dialogs registered with showTagged's default tag.
        dialogsByContext[context.unwrapContext()]?.remove(hashCode().toString())
        try {
            dismiss()
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun dismissAll(context: Context) {
        dialogsByContext[context.unwrapContext()]?.values?.forEach {
            try {
                it.dismiss()
            } catch (e: Exception) {
            }
        }
        // The whole per-context map is dropped after the loop, so later lookups for this context
        // start empty.
        dialogsByContext.remove(context.unwrapContext())
    }

    @JvmStatic
    fun dismissByTag(context: Context, tag: String) {
        // remove returns the dialog stored under the tag, or null. The second run block dismisses
        // that dialog only when one was found.
        dialogsByContext[context.unwrapContext()]?.run {
            remove(tag)
        }?.run {
            try {
                dismiss()
            } catch (e: Exception) {
            }
        }
    }

    @JvmStatic
    fun showTagged(dialog: Dialog, tag: String = dialog.hashCode().toString()): Dialog? {
        dialogsByContext[dialog.context.unwrapContext()]
            .let { it ?: HashMap() }
            .apply {
                get(tag)?.dismiss()
                put(tag, dialog)
            }
            .let {
                // The map is written back because a newly created HashMap is not yet stored for
                // this context.
                dialogsByContext.put(dialog.context.unwrapContext(), it)
            }
        dialog.context.hideKeyboard()

        try {
            // These flags let the window draw the system bar backgrounds so that the navigation
            // bar colour set here takes effect.
            dialog.window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                setNavigationBarColor(context.getColor(R.color.tint_primary))
            }
            dialog.show()
        } catch (e: Exception) {
            LogForest.error(null, e)
            // On failure the dialog stays in the registry, and callers receive null instead of the
            // dialog.
            return null
        }
        return dialog
    }

    @JvmStatic
    fun showBuilder(builder: AlertDialog.Builder): Dialog? {
        val dialog = builder.create()
        return showTagged(dialog)
    }
}
