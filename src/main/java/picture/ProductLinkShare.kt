/*
 * Shows a bottom sheet for a product picture. It can hold a product link row: a 16dp remote icon,
 * a space, and a link title that opens the product link and closes the sheet. The title view has a
 * 1px stroke and opens an intro page on the H5 host. The view built inside the lambda becomes the
 * sheet's content.
 */
package picture

import android.content.Context
import androidx.core.view.isVisible
import app.homepage.sheet.showBottomSheetInContainer
import app.limit.AppConfig
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.uikit.LinkSpan
import app.util.ViewBinder
import com.weltatix.jike.core.R
import envhost.ApiEnvs
import route.Navigator
import slicetext.TextSlice
import ui.binding.SliceTextBinding2
import widget.slice.buildSlices

object ProductLinkShare {

    fun showProductLinkDialog(context: Context, productPicUrl: String, productLink: String, productLinkTitle: String) {
        context.showBottomSheetInContainer { dialog ->
            val binding = ViewBinder.inflate(SliceTextBinding2::class.java, context)
            // The link row is shown only when the picture url, link and title are all non-empty;
            // otherwise it is hidden.
            if (productPicUrl.isNotEmpty() && productLink.isNotEmpty() && productLinkTitle.isNotEmpty()) {
                binding.sliceText.buildSlices {
                    addRemoteImageConfig(productPicUrl) {
                        // 16 dp is converted to pixels for this device's density.
                        width = context.dipToPx(16)
                        height = context.dipToPx(16)
                    }
                    addSlice(TextSlice.createSpace())
                    addSlice(TextSlice(productLinkTitle, LinkSpan.create(context, productLink, clickAction = {
                        Navigator.openUrl(context, productLink)
                        dialog.dismiss()
                    })))
                }
                binding.sliceText.isVisible = true
            } else {
                binding.sliceText.isVisible = false
            }
            // The stroke is 1 wide and uses the app's bridge-button colour.
            ShapeBackgrounds.strokeBuilderWithColor(R.color.general_js_bridge_button)
                .withStrokeWidth(1f)
                .applyTo(binding.title)
            binding.title.setOnClickListener {
                // The target url is the H5 environment's base url followed by the intro path from
                // the app config.
                val url = ApiEnvs.h5Env.baseUrl() + AppConfig.getInstance().base.h5Paths.productLogoIntro
                Navigator.openUrl(context, url)
                // The sheet is dismissed after the url is opened, as the link click does.
                dialog.dismiss()
            }
            // The value the lambda returns becomes the content view of the bottom sheet.
            binding.root
        }
    }
}
