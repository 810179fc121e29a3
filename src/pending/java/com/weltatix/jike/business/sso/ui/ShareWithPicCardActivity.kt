package com.weltatix.jike.business.sso.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import com.b.a.b.b_2
import com.bumptech.glide.load.Transformation
import com.weltatix.jike.R
import com.weltatix.jike.core.log.Logger
import com.weltatix.jike.core.toast.ToastUtil
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.data.client.BaseDataModel
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.glide.GlideLoadListener
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.model.api.ApiUtils
import com.weltatix.jike.track.Analytics
import com.weltatix.jike.util.ActivityUtils
import com.weltatix.jike.util.BitmapFileSaver
import com.weltatix.jike.widget.view.CropImageView
import com.yalantis.ucrop.UCrop
import kotlin.math.min

abstract class ShareWithPicCardActivity : ShareCardActivity() {

    /**
     * -1 means no picture has been set up yet; refreshCardHeight does nothing until setupPictures
     * assigns a ratio.
     */
    private var cardRatio: Float = -1f

    protected abstract fun getCropImageView(): CropImageView

    override fun bindCardContent() {
        super.bindCardContent()
        // Recomputes the height on any bounds change, such as rotation, because the height depends
        // on screen width.
        window.decorView.addOnLayoutChangeListener { _, i, j, k, l, i2, i3, i4, i5 ->
            if (i != i2 || k != i4 || j != i3 || l != i5) {
                refreshCardHeight()
            }
        }
    }

    private fun refreshCardHeight() {
        if (cardRatio != -1f) {
            val view = getCropImageView()
            // Height is the padded card width times height/width, e.g. 1080 px screen, zero
            // padding, ratio 0.5625 gives 607 px.
            view.layoutParams.height = ((ScreenUtil.width() - getHorizontalPadding() * 2) * cardRatio).toInt()
            view.requestLayout()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // The cropped output replaces the card image; a cancelled or empty result leaves it
            // unchanged.
            Activity.RESULT_OK -> if (requestCode == UCrop.REQUEST_CROP && data != null) {
                data.let { intent ->
                    UCrop.getOutput(intent)?.let { picUrl ->
                        GlideRequests.with(this).load(picUrl.toString()).into(getCropImageView())
                    }
                }
            }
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
            // Inside run, width, height and cropper positions belong to the chosen Picture.
            pictures[index].run {
                ivPic.updateCrop(cropperPosX, cropperPosY)
                val isLongPic = ApiUtils.isLongPicture(width, height)
                //长图模式
                cardRatio = if (isLongPic)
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
        // Caps height at 1.7777778 times width, so a ratio of 2.0 becomes 1.7777778.
        cardRatio = min(cardRatio, 1.7777778f)
        refreshCardHeight()
        // Frozen copy so the crop menu uses this call's ratio even if cardRatio changes later.
        val ratio = cardRatio
        GlideRequests.with(this)
                .asBitmap().load(picUrl).placeholder(R.color.image_placeholder)
                .addListener(object : GlideLoadListener() {
                    override fun afterLoaded() {
                        onReadyForSave()
                    }
                }).apply {
                    getTransformation()?.let { transform(it) }
                }.transTransform()
                .into(ivPic)
        // A card built only from defaultUrl gets no action menu.
        if (pictures.isEmpty()) {
            return
        }
        // Entry order must match the indices in the click handler; with a single picture, index 1
        // is the cancel entry, which hides the picture.
        val options = ArrayList<String>().apply {
            add("编辑图片")
            if (!singlePic) {
                add("换张图片")
            }
            add("取消图片")
        }

        //点击图片弹出操作菜单
        b_2.c(ivPic).b {
            Analytics.trackEvent(BaseDataModel(), "pic_card_more_operate")
            ActivityUtils.showBottomSheetDialog(this, options, "", DialogInterface.OnClickListener { _, which ->
                when (which) {
                    0 -> picUrl?.let { loadPicture(it, ratio) }
                    1 -> if (!singlePic) showPictureChooser(pictures, defaultUrl) else ivPic.visibility = View.GONE
                    2 -> ivPic.visibility = View.GONE
                }
                Analytics.trackAction(BaseDataModel(), "pic_card_more_operate", "action", options[which])
            })

        }.m()
    }

    private fun showPictureChooser(pictures: List<Picture>, defaultUrl: String?) {
        // Labels are 1-based, but the chosen index is 0-based and goes straight back to
        // setupPictures.
        pictures.mapIndexed { index, _ -> index + 1 }
                .map { it.toString() }.toList()
                .let {
                    ActivityUtils.showBottomSheetDialog(
                            this@ShareWithPicCardActivity,
                            it,
                            "选择第几张图片？",
                            DialogInterface.OnClickListener { _, which -> setupPictures(pictures, defaultUrl, which) })
                }
    }

    /**
     * The picture is saved to a file first; the crop screen gets the card ratio so the result fits
     * the card.
     */
    private fun loadPicture(url: String, ratio: Float) {
        BitmapFileSaver.save(url, true).b { file ->
            Navigator.toPictureCrop(activity, file, ratio)
        }.m()

    }
}
