/*
 * Builds an EmojiCompat configuration whose metadata is loaded by FontLoader from the given font
 * source, and registers a callback that reports init success or failure to EmojiLog.
 */
package app.emoji

import android.content.Context
import androidx.emoji2.text.EmojiCompat

class EmojiConfig(context: Context, emojiFile: FontSource) : EmojiCompat.Config(FontLoader(context, emojiFile)) {

    init {
        registerInitCallback(InitCallback())
    }

    class InitCallback : EmojiCompat.InitCallback() {

        override fun onFailed(throwable: Throwable?) {
            EmojiLog.logError("init fail", throwable)
        }

        override fun onInitialized() {
            EmojiLog.logInfo("")
        }
    }
}
