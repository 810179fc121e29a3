package app.rxlifecycle

import android.content.Context
import android.os.Build

object LifecycleUtils {

    /**
     * A context whose data access is attributed to [tag] (Android 11 and later); on older
     * releases the context itself.
     */
    @JvmStatic
    fun createScopedContext(context: Context, tag: String): Context =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) context.createAttributionContext(tag) else context
}
