/*
 * Builds a share card for a WeChat mini program from a hybrid payload. The title and the mini
 * program id and path come straight from the payload. A single image loader draws imageUrl into
 * the card with rounded corners and a thin grey border. The class fills BaseShare by overriding
 * title, shareInfo and createImageLoaders, and calls the base setup step from its own init.
 */
package com.weltatix.jike.bu.sso.share.wmp

import android.widget.ImageView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.R2
import com.weltatix.jike.data.client.share.ShareInfo
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.hybrid.HybridPayloadShare
import com.weltatix.jike.widget.transform.CornerRadiusTransform
import io.belvinor.android.sdk.ktx.res.color
import io.belvinor.android.sdk.ktx.res.dp

class CommonShare(private val imageUrl: String, private val wechat: HybridPayloadShare.HybridShareWechat) : BaseShare(R.layout.sso_wmp_share_common) {
    @BindView(R2.id.iv_image)
    lateinit var ivImage: ImageView

    private val wechatShareInfo = object : ShareInfo {
        override fun wmpId(): String {
            return wechat.wmpId
        }

        override fun wmpPath(): String {
            return wechat.wmpPath
        }
    }

    /**
     * This block sits after wechatShareInfo because Kotlin runs initializers in declaration order,
     * so that object already exists when setup() runs.
     */
    init {
        setup()
    }

    override val title: String
        get() = wechat.title
    override val shareInfo: ShareInfo
        get() = wechatShareInfo

    override fun createImageLoaders(): List<(() -> Unit) -> Unit> {
        return listOf(
                {
                    GlideRequests.with(ivImage)
                            .asBitmap()
                            .load(imageUrl)
                            .transform(CornerRadiusTransform(ivImage.context, borderWidth = ivImage.context.dp(0.5f), borderColor = ivImage.context.color(R.color.color_grey)))
                            .listener(ImageLoadListener { it() })
                            .dontAnimate()
                            .into(ivImage)
                }
        )
    }


}
