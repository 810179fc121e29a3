/*
 * Builds the rating dialog with DialogManager and shows it. The positive button opens the market
 * page, and the negative button only closes. The optional afterDismissAction runs on dismiss.
 */
package prompt

import android.content.Context
import app.core.JikeRouter
import app.dialog.DialogManager

object ScoreDialog {

    @JvmStatic
    fun showScoreDialog(
        context: Context,
        afterDismissAction: (() -> Unit)?
    ) {
        // The dialog is not cancelable, so the user has to choose a button. Either way it closes,
        // and the dismiss listener below runs.
        val b = DialogManager.createBuilder(context)
            .setCancelable(false)
            .setTitle("觉得即刻有用吗？")
            .setMessage("你的一次评分能极大地帮助即刻成长。感激不尽！如果有任何问题，请通过「帮助与反馈」告诉我们。")
            .setPositiveButton("乐意帮忙") { _, _ ->
                // 前往评分
                JikeRouter.openMarketPage(context)
            }
            .setNegativeButton("别再烦我啦", null)
            .setOnDismissListener {
                // 执行 dismiss 后的 action
                afterDismissAction?.invoke()
            }
        DialogManager.showBuilder(b)
    }
}
