/*
 * Shows one picture in a crop view whose height follows the picture's aspect ratio, and lets the
 * user edit, swap or hide it. setupPictures picks the picture and ratio, loads it and wires a
 * click menu. Editing downloads the image and opens UCrop, and onActivityResult puts the cropped
 * output back into the same view. The shared cardRatio is written by setupPictures and read by
 * refreshCardHeight on every window layout change. Subclasses supply the crop view and may add
 * side padding and a bitmap transformation.
 */
package com.weltatix.jike.business.sso.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.net.Uri
import app.dialog.DialogUtil
import app.image.Completable
import app.image2.ImageLoader
import com.jakewharton.rxbinding3.view.clicks
import com.bumptech.glide.load.Transformation
import com.weltatix.jike.R
import com.weltatix.jike.core.log.Logger
import com.weltatix.jike.core.toast.ToastUtil
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.glide.request.GlideApp
import com.weltatix.jike.model.api.Analytics
import com.weltatix.jike.util.ImageUtils
import com.weltatix.jike.library.widget.view.CropImageView
import com.yalantis.ucrop.UCrop
import java.io.File
import kotlin.math.min

abstract class ShareWithPicCardActivity : ShareCardActivity() {

    /**
     * -1 means no picture has been set up yet, so refreshCardHeight leaves the view's height alone
     * until setupPictures runs.
     */
    private var cardRatio: Float = -1f

    protected abstract fun getCropImageView(): CropImageView

    override fun initViews() {
        super.initViews()
        // The arguments are new left, top, right, bottom, then the old ones, and each new edge is
        // compared with its old value, so the height is recomputed only when the decor view's
        // bounds really change.
        window.decorView.addOnLayoutChangeListener { _, i, j, k, l, i2, i3, i4, i5 ->
            if (i != i2 || k != i4 || j != i3 || l != i5) {
                refreshCardHeight()
            }
        }
    }

    private fun refreshCardHeight() {
        if (cardRatio != -1f) {
            val view = getCropImageView()
            // Height is the padded width times the height/width ratio. For example, screen 1080,
            // padding 40 and ratio 0.75 give (1080 - 80) * 0.75 = 750 px.
            view.layoutParams.height = ((ScreenUtil.screenWidth() - getHorizontalPadding() * 2) * cardRatio).toInt()
            view.requestLayout()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // Only crop results are handled: the output URI replaces the picture in the crop view.
            Activity.RESULT_OK -> if (requestCode == UCrop.REQUEST_CROP && data != null) {
                data.let { intent ->
                    UCrop.getOutput(intent)?.let { picUrl ->
                        GlideApp.with(this).load(picUrl.toString()).into(getCropImageView())
                    }
                }
            }
            // A failed crop shows its error message as a toast.
            UCrop.RESULT_ERROR -> if (data != null) {
                UCrop.getError(data)?.let {
                    ToastUtil.show(it.localizedMessage)
                }
            }
            else -> {
            }
        }

    }


    protected open fun getTransformation(): Transformation<Bitmap>? = null

    protected open fun getHorizontalPadding() = 0

    protected fun setupPictures(pictures: List<Picture>, defaultUrl: String?, index: Int) {
        if (pictures.isEmpty() && pictures.size < index && TextUtils.isEmpty(defaultUrl)) {
            Logger.e("Error when setup pic")
            return
        }

        val ivPic = getCropImageView()
        val picUrl: String?
        val singlePic: Boolean
        if (pictures.isNotEmpty()) {
            pictures[index].run {
                // The picture's stored crop offset positions the image in the view; index must be
                // a valid position in pictures.
                ivPic.setCropOffset(cropperPosX, cropperPosY)
                val isLongPic = isLong()
                //长图模式
                cardRatio = if (isLongPic)
                    // Long pictures get a fixed 0.5625 (9/16) card. Others use height/width, so
                    // 800x600 gives 0.75.
                    0.5625f
                else height.toFloat() / width.toFloat()
                picUrl = if (isLongPic) this.preferMiddleUrl() else this.picUrl
                singlePic = pictures.size == 1
            }
        } else {
            cardRatio = 0.5625f
            picUrl = defaultUrl
            singlePic = true
        }
        // Caps the card at 16/9 tall: a 1000x3000 picture's ratio of 3.0 becomes about 1.78.
        cardRatio = min(cardRatio, 1.7777778f)
        refreshCardHeight()
        // Copied so the crop started from this menu uses the ratio of this setup.
        val ratio = cardRatio
        ImageLoader.forContext(this)
                .asBitmap().load(picUrl).placeholder(R.color.image_placeholder)
                .setRequestListener(object : Completable {
                    override fun execute() {
                        // Runs when the load request completes, signalling that the card can be
                        // saved.
                        onReadyForSave()
                    }
                }).apply {
                    getTransformation()?.let { transform(it) }
                }.enableLayoutListener()
                .into(ivPic)
        // A card built from defaultUrl alone gets no click menu.
        if (pictures.isEmpty()) {
            return
        }
        // With several pictures the items are edit, change, cancel (0, 1, 2); with one picture
        // they are edit, cancel, so index 1 hides the image in that case.
        val options = ArrayList<String>().apply {
            add("编辑图片")
            if (!singlePic) {
                add("换张图片")
            }
            add("取消图片")
        }

        //点击图片弹出操作菜单
        ivPic.clicks().subscribe {
            Analytics.track(Analytics.event("pic_card_more_operate", null))
            DialogUtil.showListItems(this, options, "") { _, which ->
                when (which) {
                    0 -> picUrl?.let { loadPicture(it, ratio) }
                    1 -> if (!singlePic) showPictureChooser(pictures, defaultUrl) else ivPic.visibility = View.GONE
                    2 -> ivPic.visibility = View.GONE
                }
                Analytics.track("pic_card_more_operate", null, "action", options[which])
            }
        }
    }

    private fun showPictureChooser(pictures: List<Picture>, defaultUrl: String?) {
        // Labels run from 1 to n, while the zero-based choice goes straight back as the index for
        // setupPictures.
        pictures.mapIndexed { index, _ -> index + 1 }
                .map { it.toString() }.toList()
                .let {
                    DialogUtil.showListItems(
                            this@ShareWithPicCardActivity,
                            it,
                            "选择第几张图片？") { _, which -> setupPictures(pictures, defaultUrl, which) }
                }
    }

    private fun loadPicture(url: String, ratio: Float) {
        // The picture is downloaded to a local file, then cropped into a cache file named after it
        // at aspect 1:ratio, matching the card's height/width. The result returns through
        // REQUEST_CROP, and a download error is shown as a toast.
        ImageUtils.downloadImage(url, true).subscribe({ file ->
            val crop = UCrop.of(Uri.fromFile(file), Uri.fromFile(File(cacheDir, "card_crop_" + file.name)))
                    .withOptions(UCrop.Options().apply { withAspectRatio(1f, ratio) })
            startActivityForResult(crop.getIntent(activity), UCrop.REQUEST_CROP)
        }, { ToastUtil.show(it.localizedMessage) })

    }
}
