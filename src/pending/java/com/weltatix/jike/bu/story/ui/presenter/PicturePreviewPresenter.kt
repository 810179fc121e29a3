/*
 * Shows a thumbnail of the newest non-GIF external image in the ImageView inside the btnPickImage
 * view. On construction it starts a cursor loader over external images sorted newest first and
 * registers for lifecycle events. On each load result it picks either the first non-GIF row's file
 * path or a placeholder colour. It then loads that into the view with rounded corners. On every
 * start it destroys the loader and finishes the activity if the camera permissions are not
 * granted.
 */
package com.weltatix.jike.bu.story.ui.presenter

import android.database.Cursor
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.weltatix.jike.R
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.task.TaskCallable
import com.weltatix.jike.core.util.AsyncUtil
import com.weltatix.jike.core.util.PermissionUtil
import com.weltatix.jike.glide.request.GlideRequestHelper
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.widget.transform.RoundedCornersTransform
import io.belvinor.android.permission.PermissionHelper
import io.belvinor.android.sdk.ktx.context.color
import io.belvinor.android.sdk.ktx.context.dp

class PicturePreviewPresenter(private val activity: RgGenericActivity<*>) : LoaderManager.LoaderCallbacks<Cursor>, LifecycleObserver {
    companion object {
        private val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        private val projection = arrayOf(MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media.MIME_TYPE)
    }

    private val placeholder = ColorDrawable(activity.color(R.color.colorPlaceholder))

    private final val loaderId: Int

    init {
        val manager = LoaderManager.getInstance(activity)
        // Loader id 0 is used, and the id read back is kept so onStart can destroy the same
        // loader.
        loaderId = manager.initLoader(0, null, this).id

        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Checked on every ON_START, not just the first, so a permission lost while the screen was
        // in the background closes it on return.
        if (!PermissionHelper.isGranted(AppContext.application(), *PermissionUtil.CAMERA_PERMISSIONS)) {
            LoaderManager.getInstance(activity).destroyLoader(loaderId)
            activity.finish()
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> =
            CursorLoader(activity, imageUri, projection, "_size>0", null, "date_added DESC")

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // The callable returns either the placeholder drawable or a path string, which is why both
        // it and showPreview use Any.
        AsyncUtil.fromCallable(object : TaskCallable<Any>() {
            override fun call(): Any {
                if (null == data || 0 == data.count) {
                    return placeholder
                }

                data.moveToFirst()
                var isAllGif = true
                // Scans rows in order and stops at the first non-GIF, leaving the cursor on it.
                // For example, rows gif, gif, jpeg stop on the jpeg.
                do {
                    if (!isGif(data)) {
                        isAllGif = false
                        break
                    }
                } while (data.moveToNext())

                // Every row was a GIF, so no image is shown.
                if (isAllGif) {
                    return placeholder
                } else {
                    return data.getString(data.getColumnIndexOrThrow(projection[1]))
                }
            }
        }).subscribe({ showPreview(it) })
    }

    private fun isGif(cursor: Cursor): Boolean {
        val mime = cursor.getString(cursor.getColumnIndexOrThrow(projection[2]))
        // Both substrings must appear, so image/gif matches while image/png does not.
        return mime.contains("image") && mime.contains("gif")
    }

    private fun showPreview(url: Any) {
        activity.findViewById<View>(R.id.btnPickImage).findViewById<ImageView>(R.id.ivImage).run {
            // 6dp corners and a 2dp margin for the rounded-corner transform.
            val corner = dp(activity, 6)
            val margin = dp(activity, 2)
            GlideRequestHelper.with(activity).load(url)
                    .apply { dontAnimate() }
                    .placeholder(placeholder)
                    .transform(RoundedCornersTransform(activity, corner, margin = margin))
                    .into(this)
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }
}
