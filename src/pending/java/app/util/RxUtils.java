package app.util;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import gy.a0_2;
import gy.b_2;
import gy.d0_2;
import gy.e0_2;
import gy.g_2;
import gy.j0_2;
import gy.j_2;
import gy.p_2;
import gy.u_2;
import gy.w_2;
import gy.y_2;
import functional.StreamTransformer;

import java.util.Collections;
import java.util.List;

public class RxUtils {

    public static <T> ys.f_2<T> bindUntilDestroy(LifecycleOwner owner) {
        // Disposal is bound to the owner's ON_DESTROY event.
        return ys.c_2.b(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY));
    }

    public static <T> ys.f_2<T> bindToActivity(Context context) {
        // The context must resolve to an AppCompatActivity, otherwise the cast throws.
        AppCompatActivity activity = (AppCompatActivity) ContextUtils.getActivity(context);
        return bindUntilDestroy(activity);
    }

    public static <T> StreamTransformer<T, T> ioTransformer() {
        return applyScheduler(fz.a_2.a());
    }

    public static <T> w_2<List<T>> emptyListSource() {
        // Emits one empty list.
        return w_2.o0(Collections.emptyList());
    }

    public static <T> w_2<T> createAsync(o00.a_2<T> fn) {
        // fn runs on subscription, and the stream then goes through uiTransformer.
        return w_2.w(emitter -> emitResult(fn, emitter))
                .o(RxUtils.uiTransformer());
    }

    public static <T> StreamTransformer<T, T> uiTransformer() {
        return applyScheduler(fz.a_2.b());
    }

    private static void emitResult(o00.a_2 fn, y_2 emitter) throws Exception {
        Object result = fn.invoke();
        // A non-null result is emitted once, then completion follows. A null result becomes an
        // error instead of an item. Exceptions thrown by fn propagate.
        if (result != null) {
            emitter.e(result);
            emitter.onComplete();
        } else {
            //result is null, dispatch error manually
            emitter.onError(new Throwable("emit null"));
        }
    }

    private static <T> StreamTransformer<T, T> applyScheduler(final d0_2 scheduler) {
        // Every stream kind gets the same scheduler call followed by the same second operator, so
        // one transformer fits all five.
        return new StreamTransformer<T, T>() {
            @Override
            public a0_2<T> a(w_2<T> upstream) {
                return upstream.L0(scheduler)
                        .x0(jy.a_2.a(), true);
            }

            @Override
            public g20.a_2<T> c(j_2<T> upstream) {
                return upstream.w(scheduler)
                        .n(jy.a_2.a(), true);
            }

            @Override
            public u_2<T> b(p_2<T> upstream) {
                return upstream.D(scheduler)
                        .y(jy.a_2.a());
            }

            @Override
            public g_2 d(b_2 upstream) {
                return upstream.C(scheduler)
                        .x(jy.a_2.a());
            }

            @Override
            public j0_2<T> e(e0_2<T> upstream) {
                return upstream.y(scheduler)
                        .u(jy.a_2.a());
            }
        };
    }
}
