/*
 * Base for count gates that set requiresGuard to true.
 */
package prompt

import android.content.Context
import app.limit2.CountLimitGate

abstract class PromptGate(context: Context) : CountLimitGate(context) {
    override val requiresGuard: Boolean
        get() = true
}
