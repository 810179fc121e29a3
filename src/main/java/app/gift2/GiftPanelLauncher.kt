/*
 * Opens the gift panel in a bottom sheet for a story, a message or a ready GiftModel. The story
 * and message entry points copy id, type and user into a model with no preset gift and pass it to
 * showGiftPanel. That method binds the panel to the model and wires its dismiss action to the
 * sheet's dialog.
 */
package app.gift2

import android.content.Context
import app.homepage.sheet.showBottomSheetInContainer
import com.weltatix.jike.bu.jcoin.gift.GiftPanel
import com.weltatix.jike.library.data.server.meta.story.Story
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage

object GiftPanelLauncher {

    /**
     * JvmStatic lets Java callers invoke these as static methods without the object instance.
     */
    @JvmStatic
    fun showStoryGift(context: Context, story: Story) {
        val model = GiftModel(story.id(), story.type(), story.user)
        showGiftPanel(context, model)
    }

    @JvmStatic
    fun showMessageGift(context: Context, message: UgcMessage) {
        val model = GiftModel(message.id(), message.type(), message.user)
        showGiftPanel(context, model)
    }

    @JvmStatic
    fun showGiftPanel(context: Context, model: GiftModel) {
        context.showBottomSheetInContainer { dialog ->
            val panel = GiftPanel(context)
            panel.setupViewWithData(model)
            panel.dismissDialogAction = {
                dialog.dismiss()
            }
            panel
        }
    }
}
