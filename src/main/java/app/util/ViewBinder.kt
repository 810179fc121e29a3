/*
 * Creates ViewBinding instances by reflection, calling the static bind or inflate methods of a
 * binding class. Each kind of method is located by its own finder object and held in a separate
 * MethodCache. inflate prefers the two-argument form and falls back to the one with an attach
 * flag.
 */
package app.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

object ViewBinder {
    private val bindMethodLookup = MethodCache(BindMethodFinder)
    private val inflateMethodLookup = MethodCache(InflateMethodFinder)
    private val inflateWithFlagLookup = MethodCache(InflateWithFlagFinder)

    fun <T : ViewBinding> bind(clazz: Class<T>, view: View): T {
        // Invoked with a null receiver because bind is static. Lookup exceptions from getMethod
        // are not caught here.
        val bindMethod = bindMethodLookup.findMethod(clazz) ?: error("no bind method for $clazz")
        @Suppress("UNCHECKED_CAST")
        return bindMethod.invoke(null, view) as T
    }

    fun <T> inflate(clazz: Class<T>, context: Context, root: ViewGroup = FrameLayout(context), attachToRoot: Boolean = false): T {
        val inflater = LayoutInflater.from(context)
        // The two-argument inflate is tried first, and when it exists attachToRoot is ignored.
        // runCatching swallows lookup errors only, so the three-argument form is tried next.
        runCatching { inflateMethodLookup.findMethod(clazz) }.getOrNull()?.let {
            return@inflate it.invoke(null, inflater, root) as T
        }

        val inflateMethod = runCatching { inflateWithFlagLookup.findMethod(clazz) }.getOrNull()
            ?: error("no inflate method for $clazz")
        // With the default fresh FrameLayout root and attachToRoot false, the view gets layout
        // params from that root without being added to it.
        return inflateMethod.invoke(null, inflater, root, attachToRoot) as T
    }

    private object BindMethodFinder : (Class<*>) -> Method? {
        override fun invoke(clazz: Class<*>): Method = clazz.getMethod("bind", View::class.java)
    }

    private object InflateWithFlagFinder : (Class<*>) -> Method? {
        /**
         * Boolean::class.java is the primitive boolean type, which matches the generated
         * three-argument signature.
         */
        override fun invoke(clazz: Class<*>): Method =
            clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
    }

    private object InflateMethodFinder : (Class<*>) -> Method? {
        override fun invoke(clazz: Class<*>): Method =
            clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
    }
}
