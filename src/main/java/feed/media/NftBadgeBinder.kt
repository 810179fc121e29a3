/*
 * Binds an NFT avatar badge: name and collection text, a stroked rounded frame, and a link that
 * opens the asset URL and logs a click. When the collection has holders, it also shows an avatar
 * stack with their names, which opens the holders URL. All binding runs once, in init.
 */
package feed.media

import android.view.View
import avatar.AvatarOptions
import app.picture.binding.AvatarNftInfoBinding
import app.page.TrackBuilder
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import com.ralrero.jike.proto.ContentType
import com.weltatix.jike.business.picture.R
import com.weltatix.jike.library.data.server.meta.NFTPictureInfo
import com.weltatix.jike.library.data.server.meta.user.User
import route.Navigator
import view.takeIfVisible
import view.updateMargin

class NftBadgeBinder(binding: AvatarNftInfoBinding, info: NFTPictureInfo, user: User, translationY: Float) {

  init {
    binding.root.translationY = translationY
    binding.tvNftName.text = info.name
    binding.tvCollectionName.text = info.collection
    binding.layerNftLink.setOnClickListener { onPictureClick(binding, info, user, it) }

    ShapeBackgrounds.strokeBuilderWithColor(R.color.solid_separator)
      .withStrokeWidth(1f)
      .withCornerRadius(18f)
      .applyTo(binding.layNftBadge)

    val holders = info.collectionHolders.orEmpty()
    // The block runs only when the group is returned for a non-empty holder list; a null list
    // counts as empty.
    binding.stackGroup.takeIfVisible { holders.isNotEmpty() }?.also {
      binding.stackLayer.setOnClickListener { onHoldersClick(info, binding, it) }
      binding.avatarStack.setUsers(holders, AvatarOptions().build())
      // Shows at most the first two holders' screen names, joined by a full-width comma.
      binding.tvStackUsername.text = holders.take(2).joinToString("，") { u -> u.screenName() }
      binding.root.updateMargin(bottom = binding.root.context.dipToPx(30))
    }
  }

  private fun onPictureClick(binding: AvatarNftInfoBinding, info: NFTPictureInfo, user: User, it: View) {
    Navigator.openUrl(binding.root.context, info.assetURL)
    // The click event records the badge owner as user content, together with the asset URL.
    TrackBuilder.createFromContext(binding.root.context).clickEvent("picture_detail_click")
      .contentInfo {
        setContentId(user.userId())
        setContentType(ContentType.USER)
        setUrl(info.assetURL)
      }.track()
  }

  private fun onHoldersClick(info: NFTPictureInfo, binding: AvatarNftInfoBinding, it: View) {
    // Does nothing when no holders URL is set.
    info.collectionHoldersURL?.also { Navigator.openUrl(binding.root.context, it) }
  }
}
