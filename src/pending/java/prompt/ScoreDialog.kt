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
        val b = DialogManager.createBuilder(context)
            .d(false)
            .t("觉得即刻有用吗？")
            .j("你的一次评分能极大地帮助即刻成长。感激不尽！如果有任何问题，请通过「帮助与反馈」告诉我们。")
            .q("乐意帮忙") { _, _ ->
                // 前往评分
                JikeRouter.openMarketPage(context)
            }
            .l("别再烦我啦", null)
            .setOnDismissListener {
                // 执行 dismiss 后的 action
                afterDismissAction?.invoke()
            }
        DialogManager.showBuilder(b)
    }
}
