package com.weltatix.jike.core.function;

/**
 * Gives the current value when asked (a banner row's bound banner, a layout's next page request).
 */
public interface ObservableSupplier<T> {
    T call();
}
