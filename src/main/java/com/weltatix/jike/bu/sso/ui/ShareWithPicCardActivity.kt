/*
 * Base for share cards that show one picture in a CropImageView. A subclass calls setupPictures
 * with a post's pictures or a single fallback URL. That call records a height-to-width ratio,
 * sizes the view, loads the image, and attaches a tap menu to edit, switch or hide the picture.
 * The ratio field is shared with adjustPictureHeight, which initViews also hooks to window size
 * changes, so the view is resized again once a ratio exists. Editing downloads the shown image,
 * crops it at the same ratio, and loads the result into the same view.
 */
package com.weltatix.jike.bu.sso.ui

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import app.image.Completable
import com.bumptech.glide.load.Transformation
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.widget.view.CropImageView
import com.weltatix.jike.util.ImageUtils
import app.crop.ImageCropper
import app.crop.applyAspectRatio
import app.dialog.DialogUtil
import app.image2.ImageLoader
import app.logging.LogForest
import app.logging.error
import app.rxlifecycle.bindObservable
import app.toast.ToastAlert
import app.util.GlUtils
import app.util.ScreenMetrics
import view.doOnLayoutSizeChange

abstract class ShareWithPicCardActivity : ShareCardActivity() {

    protected abstract val cropImageView: CropImageView

    /**
     * Height divided by width of the shown picture. The value -1 means setupPictures has not set a
     * ratio yet, and adjustPictureHeight does nothing in that state.
     */
    private var pictureRatio = -1f

    protected open fun getPlaceholder(): Transformation<Bitmap>? {
        return null
    }

    /**
     * Padding on each side, subtracted twice from the screen width when sizing the picture.
     */
    protected open fun getHorizontalPadding(): Int {
        return 0
    }

    override fun initViews() {
        super.initViews()
        val rootView = this.window.decorView
        rootView
                .doOnLayoutSizeChange {
                    adjustPictureHeight()
                }
    }

    protected fun setupPictures(pictures: List<Picture>, picUrl: String?, currentPicIndex: Int) {
        // Returns early only when the list is empty, currentPicIndex is above zero and picUrl is
        // null or empty. A non-empty list never takes this exit, so the index must lie within the
        // list.
        if (pictures.isEmpty() && (pictures.size < currentPicIndex) && TextUtils.isEmpty(picUrl)) {
            LogForest.error("Error when setup pic")
            return
        }
        val cardImageUrl: String?
        val isSinglePicture: Boolean
        val cropImageView = cropImageView
        if (pictures.isEmpty()) {
            // Without pictures, the fallback URL is shown at a 9/16 ratio (wider than tall) and
            // counts as a single picture.
            pictureRatio = 9f / 16
            isSinglePicture = true
            cardImageUrl = picUrl
        } else {
            val curPicture: Picture = pictures[currentPicIndex]
            cropImageView.setCropOffset(curPicture.cropperPosX, curPicture.cropperPosY)
            // Pictures too large for a GL texture use the middle-size URL and a fixed 9/16 ratio.
            // Other pictures use their own height/width, so 1200 wide by 1600 high gives 1.333.
            val exceedsMaxTexture = GlUtils.exceedsMaxTexture(curPicture.width, curPicture.height)
            pictureRatio = if (exceedsMaxTexture) {
                9f / 16
            } else {
                curPicture.height.toFloat() / curPicture.width
            }
            cardImageUrl = if (exceedsMaxTexture) {
                curPicture.preferMiddleUrl()
            } else {
                curPicture.picUrl
            }
            isSinglePicture = pictures.size == 1
        }
        // Caps the height at 16/9 of the width. For example, 1000 wide by 3000 high gives 3.0,
        // which is cut to about 1.78.
        pictureRatio = Math.min(pictureRatio, 16f / 9)
        // Copied to a local so the menu's edit action crops at this call's ratio even if the field
        // changes later.
        val pictureRatio = pictureRatio
        adjustPictureHeight()
        ImageLoader
                .forContext(this)
                .asBitmap()
                .load(cardImageUrl)
                .placeholder(R.color.image_placeholder)
                .setRequestListener(object : Completable {
                    override fun execute() {
                        onCardImageReady()
                    }
                })
                .apply {
                    getPlaceholder()?.let {
                        this.transform(it)
                    }
                }.enableLayoutListener()
                .into(cropImageView)
        // 不提供图片选项菜单项
        if (pictures.isEmpty()) {
            return
        }
        // 展示选项菜单
        val clickMenuItems = ArrayList<String>()
        clickMenuItems.add("编辑图片")
        if (!isSinglePicture) {
            clickMenuItems.add("换张图片")
        }
        clickMenuItems.add("取消图片")
        cropImageView
                .clicks()
                .doOnNext {
                    DialogUtil
                            .showListItems(this@ShareWithPicCardActivity, clickMenuItems, "") { _, which ->
                                when (which) {
                                    0 -> {
                                        // edit pic
                                        if (cardImageUrl != null) {
                                            downloadPicture(cardImageUrl, pictureRatio)
                                        }
                                    }
                                    1 -> {

                                        if (!isSinglePicture) {
                                            // switch pic
                                            showPictureIndexDialog(pictures, picUrl)
                                        } else {
                                            // remove pic
                                            cropImageView.visibility = View.GONE
                                        }
                                    }
                                    2 -> {
                                        // remove pic
                                        cropImageView.visibility = View.GONE
                                    }
                                }
                            }
                }
                .bindObservable(activity)
                .subscribe()
    }

    /**
     * Labels are 1-based, but the chosen index is 0-based. It is passed back into setupPictures,
     * which reloads the image, resizes the view and builds a new menu for that picture.
     */
    private fun showPictureIndexDialog(pictures: List<Picture>, picUrl: String?) {
        val items: MutableList<String> = ArrayList<String>()
        for (i in pictures.indices) {
            items.add("${i + 1}")
        }
        DialogUtil.showListItems(this, items, "选择第几张图片？") { _, index -> setupPictures(pictures, picUrl, index) }
    }

    /**
     * Downloads the image to a file and opens the cropper with a width:height of 1/ratio to 1, so
     * ratio 1.333 gives 0.75:1. The cropped result is loaded into the same view, and any error's
     * message is shown as a toast.
     */
    private fun downloadPicture(url: String, ratio: Float) {
        ImageUtils
                .downloadImage(url, true)
                .flatMap { file ->
                    ImageCropper
                            .cropImage(this, file) {
                                withAspectRatio(1f / ratio, 1f)
                            }
                }
                .doOnNext {
                    ImageLoader
                            .forContext(this)
                            .load(it)
                            .into(cropImageView)
                }.bindObservable(activity)
                .subscribe({ }, { ToastAlert.showMessage(it.message ?: "") })
    }

    /**
     * Height is (screenWidth - 2 * padding) * ratio. For example, 1080 px, 24 px padding and ratio
     * 0.5625 give 1032 * 0.5625 = 580.5, which becomes 580 px. layoutParams is changed in place,
     * so requestLayout is needed to apply it.
     */
    private fun adjustPictureHeight() {
        if (pictureRatio != -1f) {
            val view = cropImageView
            view.layoutParams.height = ((ScreenMetrics.screenWidth - getHorizontalPadding() * 2) * pictureRatio).toInt()
            view.requestLayout()
        }
    }

}
