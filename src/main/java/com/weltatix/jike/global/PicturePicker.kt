package com.weltatix.jike.global

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.weltatix.jike.business.customtopic.ui.CustomTopicSelectPhotoActivity
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.ArrayList

/** Picks a custom topic's picture among [pictures] (its bots' pictures), then crops it; results go to the activity. */
object PicturePicker {

    /** Opens the picture choice; its result comes back with request code 15. */
    fun pick(activity: Activity, pictures: List<String>) {
        activity.startActivityForResult(Intent(activity, CustomTopicSelectPhotoActivity::class.java)
                .putStringArrayListExtra("picUrls", ArrayList(pictures)), 15)
    }

    /** Opens the cropper on [file]; the cropped file comes back with UCrop.REQUEST_CROP. */
    fun crop(activity: Activity, file: File) {
        activity.startActivityForResult(UCrop.of(Uri.fromFile(file), Uri.fromFile(File(activity.cacheDir, "crop_${System.currentTimeMillis()}.jpg")))
                .getIntent(activity), UCrop.REQUEST_CROP)
    }
}
