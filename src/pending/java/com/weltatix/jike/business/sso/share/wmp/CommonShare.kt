/*
 * Share card for a generic payload. Its mini-program path, id and title all come from the given
 * wechat share data. Its single image task loads imageUrl into ivImage with a bordered blur
 * transform. bindViews is called in the constructor, before any text or task code reads the
 * lateinit view fields.
 */
package com.weltatix.jike.business.sso.share.wmp

import android.widget.ImageView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.data.client.ability.WmpAbility
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.hybrid.HybridPayloadShare
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.widget.transformation.BlurTransform
import org.jetbrains.anko.dip

class CommonShare(
        private val imageUrl: String,
        private val wechat: HybridPayloadShare.HybridShareWechat
) : BaseShareCard(R.layout.layout_wmp_card_common) {

    @BindView(R.id.iv_image)
    lateinit var ivImage: ImageView

    /**
     * Reads wmpPath and wmpId from the wechat payload on each call instead of copying them.
     * getWmpAbility hands out this one instance every time.
     */
    private val ability: WmpAbility = object : WmpAbility {
        override fun wmpPath(): String {
            return wechat.wmpPath
        }

        override fun wmpId(): String {
            return wechat.wmpId
        }
    }

    init {
        bindViews()
    }

    override fun getWmpAbility(): WmpAbility {
        return ability
    }

    override fun getShareTitle(): String {
        return wechat.title
    }

    override fun createTasks(): List<((() -> Unit) -> Unit)> {
        return listOf(
                {
                    // The border width is 0.5dp through Anko's dip, which truncates to whole
                    // pixels. That gives 1 at density 2.0 or 3.0 and 0 at density 1.0, where no
                    // border is drawn at that width.
                    onFinish ->
                    GlideRequests.with(ivImage.context)
                            .asBitmap()
                            .load(imageUrl)
                            .transform(
                                    BlurTransform(
                                            ivImage.context
                                            , borderWidth = ivImage.context.dip(0.5f)
                                            , borderColor = ivImage.context.color(R.color.white_ar60)
                                    )
                            )
                            .listener(IllustrationRequestListener(onFinish))
                            .centerCrop()
                            .into(ivImage)
                })
    }
}
