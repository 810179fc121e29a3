/*
 * Asks for an app-store rating once the app has been opened often enough and has been installed
 * long enough. The counter settings go to CountLimitGate: key "score_open_app_count" and limit 10.
 * onLimitReached checks the opt-out flag first, then the install age. It then shows ScoreDialog
 * and passes IgnoreScoreAction as the action to run on dismiss.
 */
package prompt

import android.content.Context
import android.content.pm.PackageManager
import app.limit2.CountLimitGate
import app.logging.LogForest
import app.services.ServiceLocator

class OpenAppScoreGate(context: Context) : CountLimitGate(context) {
    override val counterKey: String
        get() = "score_open_app_count"

    override val limit: Int
        get() = 10

    override val allowsExcess: Boolean
        get() = true

    override val triggerOnExact: Boolean
        get() = true

    override fun onLimitReached() {
        // 用户有勾选不再提醒，不做任何事
        if (ServiceLocator.store.getOrDefault("score_user_ignore", false) == true) {
            return
        }

        try {
            // 通过 packageManager 来获取应用安装时间用来控制评价提示频率
            val packageManager = context.packageManager
            val installTimestamp = packageManager
                .getPackageInfo("com.weltatix.jike", 0).firstInstallTime
            // Integer division gives whole days, so 13.9 days since install counts as 13 and shows
            // no dialog.
            val daySinceInstalled = (System.currentTimeMillis() - installTimestamp) / (1000 * 60 * 60 * 24)
            LogForest.debug("open app day $daySinceInstalled")
            if (daySinceInstalled >= 14) {
                ScoreDialog.showScoreDialog(context, IgnoreScoreAction)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package name is not found, the error is only logged and no dialog appears.
            LogForest.error(null, e)
        }

    }

    /**
     * Runs when the dialog is dismissed, whichever button was chosen. After that, onLimitReached
     * returns early at the opt-out check.
     */
    private object IgnoreScoreAction : (() -> Unit) {
        override fun invoke() {
            ServiceLocator.store.put("score_user_ignore", true)
        }
    }
}
