/*
 * Turns an image file into the Uri of a cropped copy: it builds a UCrop intent, launches it for a
 * result and reads the output Uri back. Nothing runs until subscription, and the result arrives
 * through an Observable.
 */
package app.crop

import android.net.Uri
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import app.activityresult.TransferResultLauncher
import com.yalantis.ucrop.UCrop
import io.reactivex.Single
import java.io.File
import util.ext.child

object ImageCropper {

    /**
     * Shared by every call, so options set here apply to all crops started after the change.
     */
    private var globalOptions = UCrop.Options()

    fun setGlobalOptions(globalOptions: UCrop.Options) {
        this.globalOptions = globalOptions
    }

    /**
     * 裁剪图片，并返回裁剪后图片的 Uri
     *
     * @param activity 持有 ActivityResult 的 Activity
     * @param source 要裁剪的图片文件
     * @param cropBuilder 显式构造局部 Option
     */
    fun cropImage(
        activity: FragmentActivity,
        source: File,
        cropBuilder: UCrop.Options.() -> Unit = {},
    ) = Single.just(source)
        .map {
            val sourceUri = source.toUri()
            // The output file is named from the millisecond clock, so two crops started in the
            // same millisecond share a file.
            val out = Uri.fromFile(activity.cacheDir.child("temp_${System.currentTimeMillis()}"))
            UCrop.of(sourceUri, out)
                .withOptions(globalOptions)
                .withOptions(UCrop.Options().apply(cropBuilder))
                .getIntent(activity)
        }
        .flatMapObservable {
            TransferResultLauncher(activity).getResult(it).toObservable()
        }
        .map {
            // The !! makes a missing output Uri throw inside map, which reaches subscribers as an
            // error.
            it.getParcelable<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        }
}
