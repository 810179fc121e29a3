/*
 * Maps a numeric resource id to an android.resource URI in the app's own package, and returns null
 * when the context's resources have no entry for that id.
 */
package uri

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import request.LoadOptions

class ResourceIdUriLoader : ModelLoader<Any, Uri?> {

    private fun hasResource(resId: Int, context: Context) : Boolean{
        return try {
            context.resources.getResourceEntryName(resId) != null
        }catch (e: Resources.NotFoundException){
            false
        }
    }

    override fun buildLoadData(data: Any, options: LoadOptions): Uri? {
        // Data that is not a Number throws ClassCastException, and fractional numbers are
        // truncated by toInt.
        return resourceUri((data as Number).toInt(), options)
    }

    fun resourceUri(resId: Int, options: LoadOptions): Uri? {
        if (!hasResource(resId, options.context))
            return null

        return Uri.parse("android.resource://" + options.context.packageName + "/" + resId)
    }
}
