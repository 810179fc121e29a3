/*
 * Wraps DialogManager builders into three dialog helpers: a two-button confirm dialog with
 * optional callbacks, a one-button alert, and an Observable that turns the confirm dialog's
 * outcome into a Boolean. The Observable path runs showDoubleCheckObs to emitDoubleCheck to
 * showConfirmDialog. Each of the three confirm callbacks emits one value and then completes the
 * emitter.
 */
package com.weltatix.jike.util

import android.content.Context
import android.content.DialogInterface
import app.dialog.DialogManager
import com.weltatix.jike.R
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers

fun Context.showConfirmDialog(
    message: String,
    positiveText: String = getString(R.string.ok),
    negativeText: String = getString(R.string.cancel),
    onPositive: (() -> Unit)? = null,
    onNegative: (() -> Unit)? = null,
    onCancel: (() -> Unit)? = null,
) {
    DialogManager.createBuilder(this)
        .setMessage(message)
        .setPositiveButton(positiveText) { _, _ -> onPositive?.invoke() }
        .setNegativeButton(negativeText) { _: DialogInterface, _: Int ->
            onNegative?.invoke()
        }
        .setOnCancelListener { onCancel?.invoke() }
        .show()
}

/**
 * Each subscription shows a new dialog, subscribed on the main thread. It emits true for the
 * positive button and false for the negative button or a cancel, then completes, so a subscriber
 * gets one value.
 */
fun Context.showDoubleCheckObs(message: String, positiveText: String = getString(R.string.ok), negativeText: String = getString(R.string.cancel)): Observable<Boolean> {
    return Observable.create<Boolean> { emitter ->
        emitDoubleCheck(message, positiveText, negativeText, emitter)
    }.subscribeOn(AndroidSchedulers.mainThread())
}

private fun Context.emitDoubleCheck(
    message: String,
    positiveText: String,
    negativeText: String,
    emitter: ObservableEmitter<Boolean>,
) {
    showConfirmDialog(
        message,
        positiveText,
        negativeText,
        onPositive = {
            emitter.onNext(true)
            emitter.onComplete()
        },
        onNegative = {
            emitter.onNext(false)
            emitter.onComplete()
        },
        onCancel = {
            emitter.onNext(false)
            emitter.onComplete()
        },
    )
}

/**
 * onDismiss is wired to the cancel listener only, so it runs when the dialog is cancelled, such as
 * by back press. It does not run after the confirm button closes the dialog.
 */
fun Context.showAlert(
    message: String,
    title: String = "提示",
    onConfirm: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
) {
    DialogManager.createBuilder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton("我知道了") { _: DialogInterface, _: Int ->
            onConfirm?.invoke()
        }
        .setOnCancelListener { onDismiss?.invoke() }
        .show()
}
