/*
 * Keeps the ordered, size-capped list of picture cells attached to a draft and gathers their
 * upload keys. Cells added through add or replace are appended up to maxCount. Each local cell is
 * then told to upload, and its key stream is hooked to notifyKeyIfNeed. notifyKeyIfNeed reports
 * the results of local pictures, keyed by URL, to onKeyReadyListener, which also fires as soon as
 * it is set. getKeysObs zips the key streams of all cells, in list order, into one list for the
 * request.
 */
package com.weltatix.jike.bu.personalupdate.domain

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.paging.ParcelLike
import app.paging.ParcelableHelper
import app.post.compose.SendingPostManager
import app.share10.ShareHost

import io.reactivex.Observable

import io.reactivex.functions.Function

@Keep
class SendingPicture : ParcelLike {
    /**
     * Upper bound on the imageList size, enforced by addInternal.
     */
    val maxCount: Int
    private val imageList = arrayListOf<SendingPictureCell>()

    val remoteSendingPics: List<RemoteSendingPicture>
        get() {
            return imageList.filterIsInstance<RemoteSendingPicture>()
        }
    val localSendingPics: List<LocalSendingPicture>
        get() = imageList.filterIsInstance<LocalSendingPicture>()

    @Transient
    private var restoreFromDisk = false

    /**
     * Setting the listener calls it at once with the keys already known; it is transient and not
     * parcelled.
     */
    @Transient
    var onKeyReadyListener: ((Map<String, String>) -> Unit)? = null
        set(value) {
            field = value
            notifyKeyIfNeed()
        }

    constructor(maxCount: Int) {
        this.maxCount = maxCount
    }

    fun imageList() = imageList

    fun indexOf(imageUrl: SendingPictureCell) = imageList.indexOf(imageUrl)

    fun isEmpty() = imageList.isEmpty()

    fun onRestoreFromDisk() {
        restoreFromDisk = true
    }

    /**
     * Returns false instead of throwing for an out-of-range index.
     */
    fun remove(i: Int): Boolean {
        return if (i in 0 until imageList.size) {
            imageList.removeAt(i).run { true }
        } else {
            false
        }
    }

    private fun remove(cell: SendingPictureCell) {
        imageList.remove(cell)
    }

    /**
     * Iterates over a copy so that removing cells does not disturb the loop.
     */
    fun clear() {
        imageList.toMutableList().forEach {
            remove(it)
        }
    }

    /**
     * Removes local cells missing from list but keeps remote ones, then appends the cells of list
     * not yet present. Returns true when the old list held any cell absent from list, or when
     * something was added. Example: old [A,B] and new [A,C] remove B if it is local, add C and
     * return true.
     */
    fun replace(list: List<SendingPictureCell>): Boolean {
        val removeList = imageList.toMutableList().apply {
            removeAll(list)
        }
        removeList.filterIsInstance(LocalSendingPicture::class.java).forEach {
            imageList.remove(it)
        }

        val removeSuccess = removeList.isEmpty()
        val addSuccess = addIfAbsent(list)
        return !removeSuccess || addSuccess
    }

    fun add(list: List<SendingPictureCell>) = addInternal(list, false)

    private fun addIfAbsent(newList: List<SendingPictureCell>) = addInternal(newList, true)

    /**
     * With distinct set, cells already present are skipped. Only as many cells as fit under
     * maxCount are taken, from the front: with maxCount 9, 7 held and 4 offered, the first 2 are
     * added. Returns true only when at least one cell was added.
     */
    private fun addInternal(newList: List<SendingPictureCell>, distinct: Boolean): Boolean {
        val willAddList = if (distinct) newList.toMutableList().apply {
            removeAll(imageList)
        } else newList

        val space = maxCount - imageList.size
        return willAddList.subList(
            0,
            space.coerceIn(0, willAddList.size)
        ).let {
            it.takeIf { it.isNotEmpty() }?.also {
                addImagesInternal(it)
            }
        } != null
    }


    private fun addImagesInternal(willAdd: List<SendingPictureCell>) {
        imageList += willAdd

        // Upload and key subscription run over every local cell in the list, not only the new
        // ones; key errors are ignored.
        localSendingPics.forEach {
            it.upload()
            it.key().subscribe({ notifyKeyIfNeed() }, { })
        }
    }


    private fun notifyKeyIfNeed() {
        val dataMap = hashMapOf<String, String>()
        localSendingPics.forEach { pic ->
            pic.result()?.let { dataMap[pic.url()] = it }
        }
        onKeyReadyListener?.invoke(dataMap)
    }

    /**
     * Starts uploads for local cells before zipping. zip emits once every cell's key stream has
     * produced a value and keeps list order; subscribing reports picture progress as -1.
     */
    fun getKeysObs(): Observable<List<String>> {
        localSendingPics.forEach {
            it.upload()
        }
        return Observable.zip(imageList.map {
            it.key()
        }, ArrayToList<String, List<String>>())
            .doOnSubscribe {
                SendingPostManager.updateProgress(ShareHost.UploadKind.PICTURE_UPLOAD, -1f)
            }
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(maxCount)
        // Cells are stored as JSON strings, which the parcel constructor reads back in the same
        // order.
        dest.writeStringList(imageList.map { it.toJson() })
    }

    override fun describeContents() = ParcelableHelper.describeContents(this)

    private constructor(parcel: Parcel) {
        maxCount = parcel.readInt()

        // Cells whose JSON yields null are skipped, and an exception keeps only the cells read so
        // far.
        runCatching {
            (parcel.createStringArrayList() ?: arrayListOf()).forEach { json ->
                SendingPictureCell.fromJson(json)?.let {
                    imageList += it
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SendingPicture> {
        override fun createFromParcel(source: Parcel): SendingPicture = SendingPicture(source)

        override fun newArray(size: Int): Array<SendingPicture?> = arrayOfNulls(size)
    }

    /**
     * 把 zip 得到的数组转为 list，每个元素都强转为非空的 T
     */
    class ArrayToList<T : Any, R> : Function<Array<Any?>, R> {
        /**
         * Turns the zip result array into a list in the same order, casting each element to T.
         */
        override fun apply(it: Array<Any?>): R {
            return it.asList().map {
                it as T
            } as R
        }
    }
}
