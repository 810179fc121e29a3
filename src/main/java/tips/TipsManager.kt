package tips

import android.content.Context
import prompt.NicknameTipGate
import prompt.OpenAppScoreGate

/**
 * The prompts counted per app start: the suggestion to set a nickname and the request to rate the
 * app, each shown once its count is reached.
 */
object TipsManager {

    fun init(context: Context) {
        NicknameTipGate(context).recordAndCheck()
        OpenAppScoreGate(context).recordAndCheck()
    }
}
