/*
 * Connects a PictureAttachmentView to the compose screen as an observable picture list. Cell
 * changes from the view, and every list passed to set, are republished through pictureSubject.
 * Picker-state events open the picture service's selector, and its result becomes local pictures
 * through set or is passed to onVideoReceiver. View subscriptions are bound to lifecycleOwner.
 */
package app.post.compose2

import androidx.lifecycle.LifecycleOwner
import app.account2.AccountHelper
import collections.contentEquals
import app.createpost.ObservableValue
import app.createpost.PictureAttachmentView
import app.picture.PictureService
import app.rxlifecycle.bindObservable
import app.init.ServiceRegistry
import com.weltatix.jike.bu.personalupdate.domain.LocalSendingPicture
import com.weltatix.jike.bu.personalupdate.domain.SendingPicture
import com.weltatix.jike.bu.personalupdate.domain.SendingPictureCell
import com.weltatix.jike.library.data.client.VideoMeta
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import io.reactivex.Single
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.File

/**
 * 图片选择
 */
class ImagePickerPresenter(
    private val imagePicker: PictureAttachmentView,
    private val lifecycleOwner: LifecycleOwner,
    private val checker: () -> Boolean,
    private val onVideoReceiver: (VideoMeta) -> Unit
) : ObservableValue<List<SendingPictureCell>, SendingPicture> {

    /**
     * A PublishSubject replays nothing, so observers only see lists emitted after they subscribe.
     */
    private val pictureSubject = PublishSubject.create<List<SendingPictureCell>>()
    private var currentPictures: List<SendingPictureCell> = mutableListOf()

    init {
        imagePicker.observePictureCells().bindObservable(lifecycleOwner).subscribe { pictureSubject.onNext(it) }
        imagePicker.observePickerState().bindObservable(lifecycleOwner).subscribe { pair -> requestPictures(pair) }
    }

    override fun observe(): Observable<List<SendingPictureCell>> {
        // doOnNext runs per subscriber, so currentPictures is kept current only while observe has
        // a subscriber.
        return pictureSubject.doOnNext { updateCurrentPictures(it) }
    }

    override fun get(): SendingPicture {
        return imagePicker.getSendingPicture()
    }

    fun getPictureUploadStream(): Observable<Map<String, String>> = imagePicker.observeUploadUrls()

    override fun set(t: List<SendingPictureCell>) {
        // A non-empty list reaches the view only when checker approves, and an empty list clears
        // the view. The subject emits t in both cases.
        t.takeIf { it.isNotEmpty() }?.let {
            if (checker.invoke()) {
                imagePicker.setPictureCells(it)
            }
        } ?: let {
            imagePicker.clear()
        }
        pictureSubject.onNext(t)
    }

    private fun updateCurrentPictures(new: List<SendingPictureCell>) {
        currentPictures.contentEquals(new)
        currentPictures = new
    }

    private fun requestPictures(pair: Pair<RgGenericActivity<*>, Boolean?>) {
        val activity = pair.first
        // Passes the URLs already attached and the picture limit to selectVideos. Video upload is
        // allowed only if the account enables it.
        val alreadyPicked = imagePicker.getSendingPicture().imageList().map { it.url() }
        val observable: Single<Pair<List<String>?, VideoMeta?>> = ServiceRegistry.requireService(PictureService::class)
            .selectVideos(activity, alreadyPicked, imagePicker.getSendingPicture().maxCount, AccountHelper.instance.isUploadVideoEnabled())
        observable.doOnSuccess { onPicturesChosen(it) }.toObservable().bindObservable(lifecycleOwner).subscribe()
    }

    private fun onPicturesChosen(pair: Pair<List<String>?, VideoMeta?>) {
        val imageUrls = pair.first
        val videoMeta = pair.second
        // A video is forwarded only when no image list came back. Paths whose file no longer
        // exists are dropped: three paths with one missing give two pictures, and all missing
        // gives an empty list, which clears the picker.
        if (imageUrls != null) {
            val urlList = imageUrls
                .filter { File(it).exists() }
            val mediaList = urlList
                .map { LocalSendingPicture(it) }

            set(mediaList)
        } else if (videoMeta != null) {
            onVideoReceiver.invoke(videoMeta)
        }
    }
}
