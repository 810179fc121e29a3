package loading

import android.content.Context
import com.weltatix.jike.util.LoadingDialogHelper
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer

/**
 * Shows the loading dialog while the request runs: from subscription until it completes, fails
 * or is disposed.
 */
class LoadingDialogTransformer<T>(private val context: Context, private val cancelable: Boolean = true) : CompletableTransformer {

    override fun apply(upstream: Completable): CompletableSource = upstream
        .doOnSubscribe { LoadingDialogHelper.showLoading(context, cancelable = cancelable) }
        .doFinally { LoadingDialogHelper.dismissLoading(context) }
}
