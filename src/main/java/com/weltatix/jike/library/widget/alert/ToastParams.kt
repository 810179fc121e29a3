package com.weltatix.jike.library.widget.alert

import app.toast.ToastAlertAction as ToastAction
import app.toast.ToastAlertStyle as ToastStyle

/**
 * 提示参数
 *
 * @property content 提示内容
 * @property style   提示样式
 */
internal class ToastParams(val content: String,
                           val style: ToastStyle,
                           val dismissAction: ToastAction?)
