/*
 * Turns the current user's avatar into a shareable square card and hands it to the story-creation
 * page. When the activity starts it shows a confirmation dialog, and every way out of that dialog
 * finishes the activity without animation. On OK, a coroutine builds a view off-screen with a
 * blurred background, a round bordered avatar and an optional NFT badge. It draws that view to a
 * bitmap, saves it, and opens a deep link that carries the saved path as picUrl.
 */
package com.weltatix.jike.business.picture.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.drawToBitmap
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.Transformation
import app.dialog.DialogBuilder
import app.logging.error
import app.picture.binding.StoryAvatarGenerateBinding
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.theme.getColor
import app.toast.ToastAlert
import app.util.ImageSaver
import app.util.ScreenMetrics
import app.account2.AccountHelper
import com.weltatix.jike.glide.request.GlideApp
import com.weltatix.jike.business.picture.R
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.withContext
import route.Navigator
import theme.ImageUrls
import transform.CircleBorderTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import ui.graphics.withAlphaFraction
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlin.coroutines.suspendCoroutine

class StoryAvatarGeneratorActivity : RgActivity() {
    /**
     * Glide's future.get() blocks, so it runs on Dispatchers.IO and the caller only suspends. The
     * transformations apply in list order, and the result is decoded at the requested size.
     */
    private suspend fun loadBitmap(context: Context, picUrl: Any?, size: Size, transform: List<Transformation<Bitmap>>): Bitmap {
        return withContext(Dispatchers.IO) {
            suspendCoroutine { continuation ->
                val future = GlideApp.with(context)
                    .asBitmap()
                    .load(picUrl)
                    .transform(*transform.toTypedArray())
                    .submit(size.width, size.height)
                // runCatching turns a failed or interrupted load into a failed resume, so the
                // exception is thrown from loadBitmap and reaches the caller's catch.
                continuation.resumeWith(runCatching { future.get() })
            }
        }
    }

    private suspend fun process(context: Context, picture: Picture): String {
        // The inflated view has no parent and is never attached to a window, so nothing sizes it
        // unless the code measures and lays it out by hand.
        val binding = StoryAvatarGenerateBinding.inflate(LayoutInflater.from(context))

        // 加载背景
        binding.root.background = BitmapDrawable(context.resources, loadBitmap(
            context,
            picture.picUrl,
            Size(40, 40),
            listOf(
                BlurTransformation(6, 4),
                ColorFilterTransformation(getColor(context, R.color.solid_gray_4).withAlphaFraction(0.3f))
            ))
        )

        // 加载头像
        binding.ivAvatar.setImageBitmap(loadBitmap(context,
            picture.picUrl, Size(dipToPx(context, 200), dipToPx(context, 200)),
            listOf(
                CircleBorderTransformation(
                    context, dipToPx(context, 2),
                    getColor(context, R.color.white)
                )
            )
        ))

        // 加载NFT名称
        binding.tvNftName.isVisible = picture.nft != null
        binding.tvCollectionName.isVisible = picture.nft != null
        binding.layNftBadge.isVisible = picture.nft != null
        // The NFT text and the stroked, rounded badge background are set only when nft exists;
        // otherwise those views stay hidden.
        picture.nft?.let {
            binding.tvNftName.text = it.name
            binding.tvCollectionName.text = it.collection
            ShapeBackgrounds.strokeBuilderWithColor(R.color.solid_separator)
                .withStrokeWidth(1f)
                .withCornerRadius(18f)
                .applyTo(binding.layNftBadge)
        }
        // EXACTLY specs with screenWidth for both sides give a square card, for example 1080 by
        // 1080 px. Without this measure and layout, the detached root would have zero size and
        // drawToBitmap could not draw it.
        binding.root.measure(View.MeasureSpec.makeMeasureSpec(ScreenMetrics.screenWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(ScreenMetrics.screenWidth, View.MeasureSpec.EXACTLY)
        )
        binding.root.layout(0, 0, ScreenMetrics.screenWidth, ScreenMetrics.screenWidth)
        // The first value from the save stream is the saved path, and that string becomes picUrl.
        return ImageSaver.saveBitmapForPath(binding.root.drawToBitmap()).awaitFirst()
    }

    override fun initViews() {
        super.initViews()
        DialogBuilder.builder(this)
            .setImageUrl(ImageUrls.personalPageUpdate)
            .setTitle("同步到即刻日记")
            .setMessage("将你的新头像记录到日记。")
            .setOkCallback {
                // lifecycleScope cancels the work if the activity is destroyed partway through.
                lifecycleScope.launch {
                    try {
                        val picture = AccountHelper.instance.me.avatarImage
                        val picUrl = process(this@StoryAvatarGeneratorActivity, picture)
                        val data = Uri.parse("jike://page.jk/createstory")
                            .buildUpon()
                            .appendQueryParameter("picUrl", picUrl)
                            .appendQueryParameter("ref", if (picture.nft == null) "AVATAR" else "NFT_AVATAR")
                            .build()
                            .toString()
                        Navigator.openUrl(this@StoryAvatarGeneratorActivity, data)
                    } catch (e: Exception) {
                        // Any failure in loading, rendering or saving lands here and shows a toast
                        // instead of opening the story page.
                        ToastAlert.showMessage("生成图片失败")
                        error { e.stackTraceToString() }
                    }
                    // This runs after both success and failure, so the transparent helper activity
                    // closes after the navigation starts.
                    finishWithoutAnimation()
                }
            }
            .setOkText("好的")
            .setNegativeText("算了")
            .setCancelCallback { finishWithoutAnimation() }
            .setNegativeCallback { finishWithoutAnimation() }
            .create()
    }
}
