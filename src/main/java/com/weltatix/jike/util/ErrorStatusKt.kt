/*
 * Builds `ErrorStatusView` instances with a config, a retry action and an error handler. It also
 * formats error messages from throwables, including the HTTP status when one exists.
 */
package com.weltatix.jike.util

import android.content.Context
import com.weltatix.jike.library.mod_scaffold.widget.status.ErrorStatusView
import app.logging.LogForest
import net.gardanex.HttpException
import app.core.JikeRouter
import app.errorview.config.ErrorStatusViewConfig

fun createErrorStatusView(
    context: Context,
    config: ErrorStatusViewConfig = ErrorStatusViewConfig(),
    onRetry: () -> Unit
): ErrorStatusView {
    return ErrorStatusView(context).also {
        it.setViewConfig(config)
        it.setRetryAction(onRetry)
        // Any reported error is logged and then opens the diagnose screen for the same context.
        it.setErrorHandler { throwable ->
            LogForest.error(throwable) { "status error" }
            JikeRouter.openDiagnose(context)
        }
    }
}

fun ErrorStatusView.showError(throwable: Throwable) {
    showError(throwable.errorMessageOf(), throwable)
}

fun Throwable.errorMessageOf(): String {
    // Non-HTTP errors and HTTP errors without a response both yield 0. A 404 gives "加载不成功，错误:
    // 404".
    val statusCode = if (this is HttpException) response?.statusCode ?: 0 else 0
    return "加载不成功，错误: $statusCode"
}
