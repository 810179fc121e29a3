/*
 * Sets up EmojiCompat at app start through androidx.startup, using a font source read from the
 * manifest. It depends on no other initializer, so it can run in any order.
 */
package belvinor.android.utils.emoji

import android.content.Context
import androidx.emoji2.text.EmojiCompat
import app.emoji.EmojiConfig
import app.emoji.FontSource
import androidx.startup.Initializer

class BelvinorEmojiCompatInitializer : Initializer<Unit> {

  override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

  override fun create(context: Context) {
    initEmojiCompat(context)
  }

  fun initEmojiCompat(context: Context) {
    val config = FontSource.fromManifest(context)
    EmojiCompat.init(EmojiConfig(context, config))
  }
}
