package functional;

import gy.b0_2;
import gy.k0_2;
import gy.o_2;
import gy.v_2;

/**
 * Combines the stream transformer interfaces into one.
 *
 */

public interface StreamTransformer<Upstream, Downstream> extends b0_2<Upstream, Downstream>, o_2<Upstream, Downstream>,
        v_2<Upstream, Downstream>, k0_2<Upstream, Downstream>, gy.h_2 {

}
