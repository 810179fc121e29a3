package app.loading

import functional.StreamTransformer
import g20.a_2
import gy.a0_2
import gy.b_2
import gy.e0_2
import gy.g_2
import gy.j0_2
import gy.j_2
import gy.p_2
import gy.u_2
import gy.w_2

/**
 * 两个回调方法实现的loading变换器
 */
open class ShowDismissTransformer<T>(
    private val onShow: () -> Unit,
    private val onDismiss: () -> Unit,
) : StreamTransformer<T, T> {

    /**
     * Each stream type is wired the same way. The first chained call gets onShow and the second,
     * on its result, gets onDismiss. Both callbacks run once per use of the returned stream, never
     * when the transformer is built.
     */
    override fun transformObservable(upstream: w_2<T>): a0_2<T> {
        return upstream.K {
            // loading开始
            onShow()
        }.D {
            // loading结束
            onDismiss()
        }
    }

    override fun transformMaybe(upstream: p_2<T>): u_2<T> {
        return upstream.m {
            // loading开始
            onShow()
        }.j {
            // loading结束
            onDismiss()
        }
    }

    override fun transformFlowable(upstream: j_2<T>): a_2<T> {
        return upstream.l {
            // loading开始
            onShow()
        }.g {
            // loading结束
            onDismiss()
        }
    }

    override fun transformCompletable(upstream: b_2): g_2 {
        return upstream.q {
            // loading开始
            onShow()
        }.m {
            // loading结束
            onDismiss()
        }
    }

    override fun transformSingle(upstream: e0_2<T>): j0_2<T> {
        return upstream.k {
            // loading开始
            onShow()
        }.i {
            // loading结束
            onDismiss()
        }
    }
}
