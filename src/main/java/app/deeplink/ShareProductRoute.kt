/*
 * Reads three product extras from the intent and hands them to ProductLinkShare, which shows a
 * product-link dialog in the calling context.
 */
package app.deeplink

import picture.ProductLinkShare
import app.router2.PathHandler

object ShareProductRoute {

    fun define(path: PathHandler) = path.run {
        setAction { context, intent ->
            val productPicUrl = intent.getStringExtra("productPicUrl") ?: ""
            val productLink = intent.getStringExtra("productLink") ?: ""
            val productLinkTitle = intent.getStringExtra("productLinkTitle") ?: ""
            ProductLinkShare.showProductLinkDialog(context, productPicUrl, productLink, productLinkTitle)
        }
    }
}
