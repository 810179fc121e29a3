package app.loading

import android.content.Context
import com.weltatix.jike.util.LoadingDialogHelper

/**
 * loading状态变换时Dialog的显示与消除
 */
class LoadingTransformer<T>(
    private val context: Context,
    private val cancelable: Boolean,
) : ShowDismissTransformer<T>({
    // loading状态开始时显示Dialog
    LoadingDialogHelper.showLoading(context, cancelable = cancelable)
}, {
    // loading状态结束时消除Dialog
    LoadingDialogHelper.dismissLoading(context)
})
