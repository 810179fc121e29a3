package belvinor.android.utils.emoji

import android.content.Context
import androidx.emoji2.text.EmojiCompat
import app.emoji.EmojiConfig
import app.emoji.FontSource
import l3.a_2

class BelvinorEmojiCompatInitializer : a_2<Unit> {

  override fun a(): List<Class<out a_2<*>>> = emptyList()

  override fun b(context: Context) {
    initEmojiCompat(context)
  }

  fun initEmojiCompat(context: Context) {
    // The config is rebuilt from this context's font source every time setup runs.
    val config = FontSource.getInstance(context)
    EmojiCompat.g(EmojiConfig(context, config))
  }
}
