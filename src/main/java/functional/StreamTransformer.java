package functional;

import io.reactivex.CompletableTransformer;
import io.reactivex.FlowableTransformer;
import io.reactivex.MaybeTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;

/**
 * Combines the stream transformer interfaces into one.
 *
 */

public interface StreamTransformer<Upstream, Downstream> extends ObservableTransformer<Upstream, Downstream>, FlowableTransformer<Upstream, Downstream>,
        SingleTransformer<Upstream, Downstream>, MaybeTransformer<Upstream, Downstream>, CompletableTransformer {

}
