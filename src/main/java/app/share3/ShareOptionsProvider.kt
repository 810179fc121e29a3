/*
 * Factory for ShareContent built from a picture, a URL, or a URL with an optional title and
 * summary, plus the share launcher and media pickers. Each picker returns an RxJava Single, so its
 * result arrives once, as either a success or an error.
 */
package app.share3

import androidx.fragment.app.FragmentActivity
import com.weltatix.jike.library.data.client.VideoMeta
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import io.reactivex.Single
import java.io.File

interface ShareOptionsProvider {

    val shareLauncher: ShareLauncher

    fun createPictureOption(activity: RgGenericActivity<*>, picture: Picture): ShareContent

    fun createUrlOption(activity: RgGenericActivity<*>, url: String): ShareContent

    fun createUrlImageOption(activity: RgGenericActivity<*>, url: String, title: String? = null, summary: String? = null): ShareContent

    fun selectImage(activity: FragmentActivity): Single<String>
    fun selectForComment(activity: FragmentActivity, oldResult: List<String>, enableMultiple: Boolean = false): Single<String>
    fun selectVideo(activity: FragmentActivity): Single<Pair<String?, VideoMeta?>>
    /**
     * The pair holds the picked paths and the video metadata; either may be null.
     */
    fun selectVideos(fragment: FragmentActivity, oldResult: List<String>, maxCount: Int, enableMultiple: Boolean): Single<Pair<List<String>?, VideoMeta?>>
    fun selectFile(fragment: FragmentActivity): Single<File>

}
